// Stand-in for Firebase (common): the default app's components; only Remote Config is asked for here.
package com.google.firebase;

import android.app.ActivityThread;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

public final class FirebaseApp {
    private static FirebaseApp instance;

    private final RemoteConfigComponent remoteConfigComponent = new RemoteConfigComponent(ActivityThread.currentApplication());

    public static FirebaseApp getInstance() {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }

    public <T> T get(Class<T> type) {
        return type.cast(remoteConfigComponent);
    }
}
