// Stand-in for RxJava 3 (CompletableObserveOn): a completable observed on a scheduler; compile-only, for ApplicationClass's first-install block, which never runs.
package reactive;

import scheduling.TaskScheduler;

public final class ObserveOnTask {

    public ObserveOnTask(FromActionTask source, TaskScheduler scheduler, int kind) {
    }
}
