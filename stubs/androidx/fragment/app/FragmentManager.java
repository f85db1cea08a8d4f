// Stand-in for AndroidX Fragment: FragmentManager, with the fields its lifecycle callback dispatcher reads.
package androidx.fragment.app;

import app.intruder.CallbackQueue;

public class FragmentManager {
    // The host, the lifecycle callback dispatcher and the parent fragment.
    public FragmentHostCallback mHost;
    public CallbackQueue mLifecycleCallbacksDispatcher;
    public Fragment mParent;
}
