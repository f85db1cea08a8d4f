// Stand-in for an RxJava 3 Action of the first-install chain (unidentified): does nothing; compile-only, for ApplicationClass's first-install block, which never runs.
package billing;

import io.reactivex.rxjava3.functions.Action;

import work.TaskManager;

public final class DeferredAction implements Action {

    public DeferredAction(int kind, TaskManager manager) {
    }

    @Override
    public void run() {
    }
}
