// Stand-in for RxJava 3 (the observe-on scheduler holder): holds no scheduler; compile-only, for ApplicationClass's first-install block, which never runs.
package observing;

import scheduling.TaskScheduler;

public final class ObserveSchedulers {

    public static TaskScheduler scheduler;
}
