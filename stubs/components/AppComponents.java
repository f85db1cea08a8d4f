// Stand-in for Firebase (components): the app's Firebase components; only Remote Config is asked for here.
package components;

import android.app.ActivityThread;

import remoteconfig.ConfigComponent;

public final class AppComponents {
    private static AppComponents instance;

    private final ConfigComponent configComponent = new ConfigComponent(ActivityThread.currentApplication());

    public static AppComponents getInstance() {
        if (instance == null) {
            instance = new AppComponents();
        }
        return instance;
    }

    public Object get(Class<?> type) {
        return configComponent;
    }
}
