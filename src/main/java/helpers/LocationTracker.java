package helpers;

import android.app.Activity;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.fenveno.donottouch.services.PeriodicWorker;

import java.util.concurrent.TimeUnit;

import prefs.PrefsHelper;

/**
 * Turns location tracking on and off: the stored flag and the periodic work that asks for a fix.
 */
public final class LocationTracker {

    public static final String WORK_NAME = "periodic_location_worker";

    public static void enableTracking(Activity activity) {
        PrefsHelper.setTrackingEnabled(true);
        startTracking(activity);
    }

    public static void disableTracking(Activity activity) {
        PrefsHelper.setTrackingEnabled(false);
        WorkManager workManager = WorkManager.getInstance(activity);
        workManager.cancelUniqueWork(WORK_NAME);
        workManager.cancelUniqueWork("still_location_worker");
    }

    /**
     * Enqueues PeriodicWorker every 15 minutes (WorkManager's shortest period); work already
     * enqueued is kept.
     */
    public static void startTracking(Activity activity) {
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(PeriodicWorker.class, 15, TimeUnit.MINUTES).build();
        WorkManager.getInstance(activity).enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request);
    }
}
