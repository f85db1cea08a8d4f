package listeners;

import com.fenveno.donottouch.activities.GPSPhoneTracker;
import com.google.android.gms.maps.GoogleMap;

/**
 * Draws the kept trail once the map has loaded (records loaded before the map was ready).
 */
public final class MapLoadedCallback implements GoogleMap.OnMapLoadedCallback {

    public final GPSPhoneTracker activity;

    public MapLoadedCallback(GPSPhoneTracker activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        activity.googleMap.clear();
        activity.drawPolyline(activity.locations);
    }
}
