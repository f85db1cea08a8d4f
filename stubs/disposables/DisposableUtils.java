// Stand-in for RxJava 3 (DisposableHelper): sets a handle into a holder; compile-only, for ApplicationClass's first-install block, which never runs.
package disposables;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableUtils {

    public static boolean setOnce(AtomicReference<Object> field, Object handle) {
        return field.compareAndSet(null, handle);
    }

    public static boolean replace(AtomicReference<Object> field, Object handle) {
        field.set(handle);
        return true;
    }
}
