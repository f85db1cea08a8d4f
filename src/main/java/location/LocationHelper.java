package location;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.fenveno.donottouch.services.StillLocationWorker;

public final class LocationHelper {

    /**
     * Starts StillLocationWorker to take one fix, unless one is already at it.
     */
    public static void requestLocation(Context context) {
        WorkManager.getInstance(context).enqueueUniqueWork("still_location_worker", ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.from(StillLocationWorker.class));
    }
}
