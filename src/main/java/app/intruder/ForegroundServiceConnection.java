/*
 * Binds to the camera service only to reach its instance, then starts it as a started service,
 * gives it a notification and unbinds. How the foreground step is done depends on the Android
 * version, and the other callbacks only log.
 */
package app.intruder;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import app.camera.CameraBinder;
import androidx.core.content.ContextCompat;
import detection.CloseUtils;
import app.service.ServiceHelper;

import com.fenveno.donottouch.services.CameraService;

final public class ForegroundServiceConnection implements ServiceConnection {

    public final Context context;
    public final Intent intent;

    public ForegroundServiceConnection(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // The binder must be a CameraBinder; its service field is the instance that
        // startForeground is called on.
        CameraService cameraService = ((CameraBinder) service).service;
        // From Android O, startForegroundService is required to start a service from the
        // background, and the service must then promptly call startForeground, which the step
        // below does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(context, intent);
        } else {
            context.startService(intent);
        }

        NotificationManager manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // R and up go through ServiceHelper, O to Q call startForeground directly, and older
        // versions only post the notification, all under id 7.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ServiceHelper.startForeground(cameraService, CloseUtils.buildNotification(context));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            cameraService.startForeground(7, CloseUtils.buildNotification(context));
        } else {
            manager.notify(7, CloseUtils.buildNotification(context));
        }

        // Unbinding ends only the binding; the service keeps running because it was also started.
        context.unbindService(this);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        Log.w("Utils", "Service is disconnected..");
    }

    @Override
    public final void onBindingDied(ComponentName name) {
        Log.w("Utils", "Binding has dead.");
    }

    @Override
    public final void onNullBinding(ComponentName name) {
        Log.w("Utils", "Bind was null.");
    }
}
