package callbacks;

import android.util.Log;

import com.fenveno.donottouch.activities.GPSPhoneTracker;

import java.util.List;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import models.LocationRecord;

/**
 * Takes the last day's records from the database. A load brings the whole range, so it replaces the
 * kept list; before the map is ready the list is only shown, and MapLoadedCallback draws it.
 */
public final class LoadCallback implements SingleObserver<List<LocationRecord>> {

    public final GPSPhoneTracker activity;

    public LoadCallback(GPSPhoneTracker activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(List<LocationRecord> records) {
        activity.locations.clear();
        if (activity.googleMap == null) {
            activity.locations.addAll(records);
            activity.adapter.setItems(activity.locations);
        }
        activity.onEvent(records);
    }

    @Override
    public void onError(Throwable e) {
        Log.d(activity.TAG, "Loading records failed: " + e);
    }
}
