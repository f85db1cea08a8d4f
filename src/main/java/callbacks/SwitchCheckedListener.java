/*
 * Acts on a tracking switch change only when SwitchTouchListener has set locationEnabled first.
 * Changes made from code, such as restoring the switch state, therefore start or stop nothing. The
 * flag is cleared at once, so each touch allows one change.
 */
package callbacks;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.CompoundButton;

import com.fenveno.donottouch.activities.GPSPhoneTracker;
import com.fenveno.donottouch.activities.PermissionScreen;

import helpers.LocationTracker;

/**
 * The tracking switch, after a touch: on starts tracking, or opens PermissionScreen when no
 * location permission is held (it starts tracking once granted); off stops tracking.
 */
public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final GPSPhoneTracker activity;

    public SwitchCheckedListener(GPSPhoneTracker activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // With no touch before it, the change came from code, such as setChecked, and is ignored.
        if (!activity.locationEnabled) {
            return;
        }
        // Cleared before acting, so a further change made from code while tracking starts or stops
        // is not acted on.
        activity.locationEnabled = false;
        if (!isChecked) {
            LocationTracker.disableTracking(activity);
        } else if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Either permission is enough; holding only coarse location still starts tracking.
            LocationTracker.enableTracking(activity);
        } else {
            // With neither permission held, tracking is left to PermissionScreen.
            activity.startActivity(new Intent(activity, PermissionScreen.class));
        }
    }
}
