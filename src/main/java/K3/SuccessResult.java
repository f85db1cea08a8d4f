package K3;

import u2.WorkFuture;

/**
 * The alarm worker's result: it stays pending, so the work (and its notification) lasts until it
 * is cancelled.
 */
public final class SuccessResult extends WorkFuture {
}
