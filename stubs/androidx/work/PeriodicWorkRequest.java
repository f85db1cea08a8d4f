// Stand-in for AndroidX WorkManager: a request to run a worker class again at each interval.
package androidx.work;

import java.util.concurrent.TimeUnit;

public final class PeriodicWorkRequest {

    final Class<? extends ListenableWorker> workerClass;
    final long intervalMillis;

    PeriodicWorkRequest(Class<? extends ListenableWorker> workerClass, long intervalMillis) {
        this.workerClass = workerClass;
        this.intervalMillis = intervalMillis;
    }

    public static final class Builder {

        private final PeriodicWorkRequest request;

        public Builder(Class<? extends ListenableWorker> workerClass, long repeatInterval, TimeUnit repeatIntervalTimeUnit) {
            // The interval is not raised to the library's 15-minute minimum.
            request = new PeriodicWorkRequest(workerClass, repeatIntervalTimeUnit.toMillis(repeatInterval));
        }

        public PeriodicWorkRequest build() {
            return request;
        }
    }
}
