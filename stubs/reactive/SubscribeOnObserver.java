// Stand-in for RxJava 3 (CompletableSubscribeOn's observer): the task that subscribes when scheduled; compile-only, for ApplicationClass's first-install block, which never runs.
package reactive;

import handles.SequentialHandle;
import observers.CompletionObserver;

public final class SubscribeOnObserver implements Runnable {

    public final SequentialHandle task = new SequentialHandle();

    public SubscribeOnObserver(ObserveOnTask source, CompletionObserver observer) {
    }

    @Override
    public void run() {
    }
}
