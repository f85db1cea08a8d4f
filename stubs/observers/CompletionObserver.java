// Stand-in for RxJava 3 (EmptyCompletableObserver): an observer that ignores completion; compile-only, for ApplicationClass's first-install block, which never runs.
package observers;

import java.util.concurrent.atomic.AtomicReference;

public final class CompletionObserver extends AtomicReference<Object> {
}
