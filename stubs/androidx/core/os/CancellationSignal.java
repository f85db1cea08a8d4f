// Stand-in for AndroidX Core: CancellationSignal's OnCancelListener, implemented by CallbackQueue's unused animator form.
package androidx.core.os;

public class CancellationSignal {

    public interface OnCancelListener {

        void onCancel();
    }
}
