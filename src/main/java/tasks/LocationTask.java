/*
 * Turns each Location into a LocationRecord, inserts it through the shared database's location DAO
 * and collects the same records for a single EventBus post. The inserts run on whatever thread
 * calls execute; only the post is moved to the main looper, so main-thread subscribers get the
 * whole list at once.
 */
package tasks;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.fenveno.donottouch.dataRepository.AppDatabase;
import com.fenveno.donottouch.dataRepository.LocationDao;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import helpers.LocationUtils;
import models.LocationRecord;

/**
 * Stores fixes as LocationRecords and posts the new records on the default EventBus from the main
 * thread, where GPSPhoneTracker draws them.
 */
public class LocationTask {

    public final Context context;
    public final List<Location> locations;

    public LocationTask(Context context, List<Location> locations) {
        this.context = context;
        this.locations = locations;
    }

    public void execute() {
        LocationDao dao = AppDatabase.getInstance().locationDao();
        final List<LocationRecord> records = new ArrayList<>();
        for (Location location : locations) {
            // Id 0 is passed for every record, and the fix's millisecond time is both stored and
            // formatted as a day, short month and year label.
            LocationRecord record = new LocationRecord(0, location.getLatitude(), location.getLongitude(),
                    location.getTime(), LocationUtils.formatDate("dd, MMM yyyy", new Date(location.getTime())));
            dao.insert(record);
            records.add(record);
        }
        // The post happens even when locations is empty, so subscribers then receive an empty
        // list.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(records);
            }
        });
    }
}
