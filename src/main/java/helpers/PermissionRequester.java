package helpers;

import android.Manifest;
import android.app.Activity;

/**
 * Asks for location permission, fine first, with request code 12 (PermissionScreen handles it).
 */
public final class PermissionRequester {

    public static void request(Activity activity) {
        activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, 12);
    }
}
