/*
 * A background job that asks LocationHelper for a location each time WorkManager runs it and
 * reports success at once, without waiting for a fix. If the system stops it, it also cancels the
 * unique work named still_location_worker, the same name StillLocationWorker cancels.
 */
package com.fenveno.donottouch.services;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import location.LocationHelper;


public class PeriodicWorker extends Worker {

    public final Context context;


    public PeriodicWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @Override
    public ListenableWorker.Result doWork() {
        Log.i("PeriodicWorker", "Worker Called");
        LocationHelper.requestLocation(context);
        return new ListenableWorker.Result.Success();
    }

    @Override
    public void onStopped() {
        WorkManager.getInstance(context).cancelUniqueWork("still_location_worker");
    }
}
