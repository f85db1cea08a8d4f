// Stand-in for RxJava 3 (CompletableFromAction): a completable from an action; compile-only, for ApplicationClass's first-install block, which never runs.
package reactive;

import io.reactivex.rxjava3.functions.Action;

public final class FromActionTask {

    public FromActionTask(Action action) {
    }
}
