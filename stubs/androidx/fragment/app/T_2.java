// Stand-in for AndroidX Fragment: its fragment manager under an obfuscated name, with the fields the lifecycle dispatcher reads.
package androidx.fragment.app;

import android.content.Context;

import app.intruder.CallbackQueue;

public class T_2 {
    // The host, the lifecycle callback dispatcher and the parent fragment.
    public Host p;
    public CallbackQueue m;
    public w_2 r;

    public static class Host {
        public Context m;
    }
}
