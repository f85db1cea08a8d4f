/*
 * Logs a failed Google Play services connection for GPSPhoneTracker. No attempt is made to
 * recover.
 */
package callbacks;

import android.util.Log;

import com.fenveno.donottouch.activities.GPSPhoneTracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class ConnectionFailedCallback implements GoogleApiClient.OnConnectionFailedListener {

    public final GPSPhoneTracker activity;

    public ConnectionFailedCallback(GPSPhoneTracker activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // The ConnectionResult's string form carries its error code, which is what the log shows.
        Log.d(activity.TAG, "Play services connection failed: " + result);
    }
}
