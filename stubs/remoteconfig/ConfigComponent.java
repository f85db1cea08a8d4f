// Stand-in for Firebase Remote Config: holds the default Remote Config instance.
package remoteconfig;

import android.content.Context;

public final class ConfigComponent {
    private final RemoteConfig defaultConfig;

    public ConfigComponent(Context context) {
        defaultConfig = new RemoteConfig(context);
    }

    public RemoteConfig getDefault() {
        return defaultConfig;
    }
}
