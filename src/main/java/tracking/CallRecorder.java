package tracking;

import java.util.List;

/**
 * Two roles under one name. With the billing manager it is the startup billing client's
 * purchases listener; that client launches no purchase, so updates are ignored. With a Map it
 * records which lifecycle methods were called (AppOpenManager_LifecycleAdapter).
 */
public final class CallRecorder implements p1.i_2 {
    public final Object calls;

    public CallRecorder(Object calls) {
        this.calls = calls;
    }

    @Override
    public final void h(p1.f_2 result, List purchases) {}
}
