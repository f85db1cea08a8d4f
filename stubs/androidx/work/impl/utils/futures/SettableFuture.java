// Stand-in for AndroidX WorkManager's SettableFuture: a worker's result, done once set, telling its listeners.
package androidx.work.impl.utils.futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * Unlike the library's class, this is a CompletableFuture, so its public complete and obtrude
 * methods can also set it.
 */
public class SettableFuture<V> extends CompletableFuture<V> implements ListenableFuture<V> {

    protected SettableFuture() {
    }

    public static <V> SettableFuture<V> create() {
        return new SettableFuture<>();
    }

    public final boolean set(V value) {
        return complete(value);
    }

    public final boolean setException(Throwable throwable) {
        return completeExceptionally(throwable);
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        whenComplete((result, throwable) -> executor.execute(listener));
    }
}
