package observers;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * A query's observer: subclasses take the result in onSuccess and an error in onFailure.
 */
public class RecordsSubscriber implements SingleObserver<Object> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    public void onFailure(Throwable throwable) {
    }
}
