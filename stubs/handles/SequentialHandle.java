// Stand-in for RxJava 3 (SequentialDisposable): holds the current task handle; compile-only, for ApplicationClass's first-install block, which never runs.
package handles;

import java.util.concurrent.atomic.AtomicReference;

public final class SequentialHandle extends AtomicReference<Object> {
}
