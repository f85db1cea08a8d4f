// Stand-in for AndroidX WorkManager's settable future: a worker's result, done once set, telling its listeners.
package u2;

import androidx.work.ListenableWorker;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class WorkFuture extends CompletableFuture<ListenableWorker.Result> implements ListenableFuture<ListenableWorker.Result> {

    public final boolean set(ListenableWorker.Result result) {
        return complete(result);
    }

    public final boolean setException(Throwable throwable) {
        return completeExceptionally(throwable);
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        whenComplete((result, throwable) -> executor.execute(listener));
    }
}
