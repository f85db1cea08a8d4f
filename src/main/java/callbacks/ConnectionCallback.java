/*
 * Logs the Google Play services client's connection state for GPSPhoneTracker under that
 * activity's TAG. Nothing else happens on connect or on suspend.
 */
package callbacks;

import android.os.Bundle;
import android.util.Log;

import com.fenveno.donottouch.activities.GPSPhoneTracker;
import com.google.android.gms.common.api.GoogleApiClient;

public final class ConnectionCallback implements GoogleApiClient.ConnectionCallbacks {

    public final GPSPhoneTracker activity;

    public ConnectionCallback(GPSPhoneTracker activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.d(activity.TAG, "Play services connected");
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // cause is the int code GoogleApiClient passes, such as CAUSE_SERVICE_DISCONNECTED, logged
        // as a number.
        Log.d(activity.TAG, "Play services connection suspended: " + cause);
    }
}
