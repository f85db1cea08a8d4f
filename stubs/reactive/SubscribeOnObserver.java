// Stand-in for RxJava 3 (CompletableSubscribeOn.SubscribeOnObserver, package-private in the jar): the task that subscribes when scheduled; compile-only, for ApplicationClass's first-install block, which never runs.
package reactive;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.SequentialDisposable;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnObserver extends AtomicReference<Disposable> implements Disposable, Runnable {

    public final SequentialDisposable task = new SequentialDisposable();

    public SubscribeOnObserver(CompletableSource source, CompletableObserver observer) {
    }

    @Override
    public void run() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return false;
    }
}
