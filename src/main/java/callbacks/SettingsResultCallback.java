package callbacks;

import android.content.IntentSender;
import android.util.Log;

import com.fenveno.donottouch.activities.GPSPhoneTracker;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

import helpers.LocationTracker;
import prefs.PrefsHelper;

/**
 * Location settings check: settings fit → start tracking if it is on; otherwise show the system's
 * dialog that turns GPS on (its result, request 199, re-runs enableGps).
 */
public final class SettingsResultCallback implements ResultCallback<LocationSettingsResult> {

    public final GPSPhoneTracker activity;

    public SettingsResultCallback(GPSPhoneTracker activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(LocationSettingsResult result) {
        Status status = result.getStatus();
        if (status.isSuccess()) {
            if (PrefsHelper.isTrackingEnabled()) {
                LocationTracker.startTracking(activity);
            }
        } else if (status.hasResolution()) {
            try {
                status.startResolutionForResult(activity, 199);
            } catch (IntentSender.SendIntentException e) {
                Log.d(activity.TAG, "Exception " + e);
            }
        }
    }
}
