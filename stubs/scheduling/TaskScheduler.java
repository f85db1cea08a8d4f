// Stand-in for RxJava 3 (Scheduler): schedules a task and returns its handle; compile-only, for ApplicationClass's first-install block, which never runs.
package scheduling;

import handles.TaskHandle;

public abstract class TaskScheduler {

    public abstract TaskHandle schedule(Runnable task);
}
