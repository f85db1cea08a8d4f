/*
 * Passes lifecycle events on to AppOpenManager. It calls onStart only for ON_START and never when
 * onAny is true. With a CallRecorder, that call runs once per recorder; other events are ignored.
 */
package com.fenveno.donottouch.admobads;

import tracking.CallRecorder;

import androidx.lifecycle.Lifecycle;

import java.util.Map;

public class AppOpenManager_LifecycleAdapter {
    public final AppOpenManager mReceiver;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        mReceiver = receiver;
    }

    public final void dispatchEvent(Lifecycle.Event event, boolean onAny, CallRecorder caller) {
        boolean hasLogger = caller != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // the recorder lets onStart run only once per dispatch
                Integer recorded = (Integer) ((Map) caller.calls).get("onStart");
                int flags;
                if (recorded != null) {
                    flags = recorded;
                } else {
                    flags = 0;
                }
                // Bit 1 of the recorder's "onStart" entry marks the call as done. The first
                // dispatch finds null, treats it as 0, stores 1 and calls; the next finds 1 and
                // returns.
                boolean alreadyCalled = (flags & 1) != 0;
                ((Map) caller.calls).put("onStart", flags | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            mReceiver.onStart();
            return;
        }
    }
}
