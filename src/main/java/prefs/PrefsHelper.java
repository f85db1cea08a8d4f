package prefs;

import com.fenveno.donottouch.admobads.ApplicationClass;

import app.prefs.AppUtils;

/**
 * Location-tracking settings, read without a Context through the running application.
 */
public final class PrefsHelper {

    public static boolean isTrackingEnabled() {
        return AppUtils.getBoolean(ApplicationClass.instance, "gps_tracking");
    }

    public static void setTrackingEnabled(boolean enabled) {
        AppUtils.putBoolean(ApplicationClass.instance, "gps_tracking", enabled);
    }

    /**
     * The location history is for premium users.
     */
    public static boolean hasAccess() {
        return AppUtils.isPremium();
    }
}
