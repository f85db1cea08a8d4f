package managers;

import android.app.Activity;

/**
 * Named by FullMapActivity, which inits it with the screen; its work is not in the code, so it
 * does nothing.
 */
public final class ConfigManager {

    public static ConfigManager instance;

    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public void init(Activity activity, boolean enabled) {
    }
}
