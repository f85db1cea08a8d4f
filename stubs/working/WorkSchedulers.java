// Stand-in for RxJava 3 (the subscribe-on scheduler holder): holds no scheduler; compile-only, for ApplicationClass's first-install block, which never runs.
package working;

import scheduling.TaskScheduler;

public final class WorkSchedulers {

    public static TaskScheduler scheduler;
}
