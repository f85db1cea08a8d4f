package managers;

import android.app.Activity;

/**
 * Named by GPSPhoneTracker, which creates it and inits it with the screen; its work is not in the
 * code, so it does nothing.
 */
public final class TrackingManager {

    public static TrackingManager instance;

    public void init(Activity activity) {
    }
}
