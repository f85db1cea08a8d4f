// Stand-in for the first-install chain's Action (unidentified): does nothing; compile-only, for ApplicationClass's first-install block, which never runs.
package actions;

import io.reactivex.rxjava3.functions.Action;

import managers.TaskManager;

public final class DeferredAction implements Action {

    public DeferredAction(int kind, TaskManager manager) {
    }

    @Override
    public void run() {
    }
}
