// Stand-in for AndroidX WorkManager: a worker whose doWork runs on WorkManager's background executor.
package androidx.work;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

import u2.WorkFuture;

public abstract class Worker extends ListenableWorker {

    public Worker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public abstract Result doWork();

    @Override
    public final ListenableFuture<Result> startWork() {
        final WorkFuture future = new WorkFuture();
        WorkManager.backgroundExecutor.execute(() -> {
            try {
                future.set(doWork());
            } catch (Throwable t) {
                future.setException(t);
            }
        });
        return future;
    }
}
