// Stand-in for CancellationSignal.OnCancelListener (as AndroidX names it): implemented by CallbackQueue's unused animator form.
package app.signals;

public interface CancelListener {

    void onCancel();
}
