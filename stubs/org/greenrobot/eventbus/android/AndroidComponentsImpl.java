// Stand-in for EventBus's Android library: tells EventBus it is set up for Android (a log; no main-thread poster, as every subscriber of the app runs on the posting thread).
package org.greenrobot.eventbus.android;

import org.greenrobot.eventbus.Logger;

public final class AndroidComponentsImpl extends AndroidComponents {

    public AndroidComponentsImpl() {
        super(new Logger.JavaLogger("EventBus"), null);
    }
}
