package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.BatteryManager;

import app.intruder.CallbackQueue;
import app.prefs.AppUtils;

import com.fenveno.donottouch.services.AntiTheftWorker;

import detection.CloseUtils;

/**
 * The alarm worker's runtime receiver. Role 0 watches the battery: charging stopping rings for
 * charger detection, a full battery while charging rings for over-charge detection. Role 1
 * watches the volume and puts the alarm volume back.
 */
public final class AntiTheftReceiver extends BroadcastReceiver {
    public final AntiTheftWorker worker;
    public final int role;

    public AntiTheftReceiver(AntiTheftWorker worker, int role) {
        this.worker = worker;
        this.role = role;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (role == 1) {
            // The worker clears ignoreVolumeChange once it has set the alarm volume itself.
            AudioManager audioManager = worker.audioManager;
            if (!worker.ignoreVolumeChange && audioManager != null
                    && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != worker.ringVolume) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, worker.ringVolume, 0);
            }
            return;
        }
        // Charging and full both count as charging, as on the charger screen.
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        boolean full = status == BatteryManager.BATTERY_STATUS_FULL
                || (scale > 0 && intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) >= scale);
        if (!charging && CloseUtils.isChargerDetectionEnabled(context)) {
            CloseUtils.setChargerDetectionEnabled(context, false);
            ring(context, "charging", 2);
        } else if (charging && full && CloseUtils.isOverChargeDetectionEnabled(context)) {
            CloseUtils.setOverChargeDetectionEnabled(context, false);
            ring(context, "battery", 3);
        }
    }

    private void ring(Context context, String prefix, int selected) {
        worker.startRinging(AppUtils.getInt(context, prefix + "_volume"), selected);
        worker.startStopRingingActivity();
        if (AppUtils.getBoolean(context, prefix + "_flash")) {
            AppUtils.turnFlashOn(context);
        }
        if (AppUtils.getBoolean(context, prefix + "_vibration")) {
            CallbackQueue.getInstance().vibrate();
        }
    }
}
