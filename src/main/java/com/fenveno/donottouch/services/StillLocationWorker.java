/*
 * Gets one GPS fix as foreground work and gives up after two minutes. startWork clears any earlier
 * request, posts a LocationTimeout on the main looper and asks for GPS updates. The first non-null
 * fix goes to a LocationTask, and either that fix or a disabled provider ends the search through
 * finishLocating, which cancels the unique work and removes the timeout and updates. The future
 * that startWork returns posts the foreground notification from isDone, and onStopped removes the
 * updates and that notification.
 */
package com.fenveno.donottouch.services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.fenveno.donottouch.R;

import java.util.Arrays;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import location.LocationStore;

import tasks.LocationTask;

import timers.LocationTimeout;


public class StillLocationWorker extends ListenableWorker {

    public final Context context;
    public final NotificationManager notificationManager;
    /**
     * Created by startWork and never reset to null; cancelLocationRequest treats a non-null
     * handler as its sign that a request was started.
     */
    public Handler handler;
    public Runnable timeoutRunnable;
    public LocationManager locationManager;
    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                if (LocationStore.instance == null) {
                    LocationStore.instance = new LocationStore();
                }
                new LocationTask(context, Arrays.asList(location)).execute();
                // Finishing here removes the listener and the timeout, so later GPS updates and
                // the two-minute timeout no longer fire.
                StillLocationWorker.finishLocating(StillLocationWorker.this);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {
            // With GPS switched off no fix can arrive, so the search ends at once instead of
            // waiting for the timeout.
            StillLocationWorker.finishLocating(StillLocationWorker.this);
        }
    };

    public StillLocationWorker(Context context, WorkerParameters params) {
        super(context, params);
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Cancelling a running unique work makes WorkManager stop this worker, and that calls
     * onStopped.
     */
    public static void finishLocating(StillLocationWorker worker) {
        WorkManager.getInstance(worker.context).cancelUniqueWork("still_location_worker");
        worker.cancelLocationRequest();
    }

    public final void cancelLocationRequest() {
        // Before the first startWork nothing is removed; after it, each call removes the pending
        // timeout and the GPS updates again.
        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
            locationManager.removeUpdates(locationListener);
            Log.d("StillLocationService", "Canceling Time");
        }
    }

    @Override
    public void onStopped() {
        // Unlike cancelLocationRequest, this removes updates without checking handler;
        // notification 5 is the id given to ForegroundInfo in isDone.
        locationManager.removeUpdates(locationListener);
        try {
            notificationManager.cancel(5);
        } catch (Exception exc) {
            Log.d("StillLocationService", "Exception: " + exc.getMessage());
        }
        Log.d("StillLocationService", "Work service stopped");
    }

    @SuppressLint("MissingPermission")
    @Override
    public ListenableFuture<Result> startWork() {

        try {
            cancelLocationRequest();
            handler = new Handler(Looper.getMainLooper());
            // Give up on locating after two minutes.
            handler.postDelayed(timeoutRunnable = new LocationTimeout(this), 120000L);
            // GPS only, at most one update every 3000 ms, with no minimum distance; WorkManager
            // calls startWork on the main thread, so Looper.myLooper() is the main looper, the
            // same one that runs the timeout.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 0, locationListener, Looper.myLooper());
        } catch (Exception exc) {
            Log.d("StillLocationService", "Exception: " + exc.getMessage());
            WorkManager.getInstance(context).cancelUniqueWork("still_location_worker");
            cancelLocationRequest();
        }

        // The returned future never completes: get returns null, cancel refuses, and addListener
        // drops the runnable, so the work ends by being cancelled or stopped rather than by
        // returning a result.
        return new ListenableFuture() {
            @Override
            public void addListener(Runnable runnable, Executor executor) {

            }

            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                return false;
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public boolean isDone() {
                // Each call builds and posts the foreground notification again and still returns
                // false.
                String notificationChannelId = "location";

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                // Create the notification channel if it does not exist yet.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(notificationChannelId);
                    if (notificationChannel == null) {
                        CharSequence channelName = "Getting Location";
                        String channelDescription = "Getting Location";
                        int importance = NotificationManager.IMPORTANCE_LOW;
                        notificationChannel = new NotificationChannel(notificationChannelId, channelName, importance);
                        notificationChannel.setDescription(channelDescription);
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                }

                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, notificationChannelId);
                builder.setPriority(Notification.PRIORITY_LOW);
                Uri uri = Uri.parse("dtmp" + "://" + "phone_location");

                Intent notificationIntent = new Intent(Intent.ACTION_VIEW, uri);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The request code is a random integer from 0 to 99.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) (Math.random() * 100), notificationIntent, PendingIntent.FLAG_IMMUTABLE);

                String message = "Getting Location";
                builder.setContentTitle(message);
                builder.setSmallIcon(R.mipmap.location_icon);
                builder.setContentText("gps phone locator");
                builder.setAutoCancel(true);
                builder.setContentIntent(pendingIntent);
                builder.setTicker(context.getString(R.string.app_name));
                Notification notification = builder.build();

                ForegroundInfo foregroundInfo = new ForegroundInfo(5,
                        notification);

                // Promotes the work to a foreground service that shows this notification while the
                // location is being found.
                setForegroundAsync(foregroundInfo);
                return false;
            }

            @Override
            public Object get() {
                return null;
            }

            @Override
            public Object get(long timeout, TimeUnit unit) {
                return null;
            }
        };
    }
}
