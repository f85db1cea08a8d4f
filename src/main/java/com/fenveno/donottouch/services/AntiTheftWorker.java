/*
 * Runs a long-lived foreground WorkManager task that watches the accelerometer and proximity
 * sensor and listens for battery and volume broadcasts, then sounds a looping alarm when the
 * device is moved or taken out of a pocket. startWork promotes the worker to the foreground and
 * calls startMonitoring, which registers listeners according to the detection flags read through
 * CloseUtils. onSensorChanged decides when a trigger fires and calls startRinging, which builds a
 * MediaPlayer through selectTone and prepareTone and opens StopRingingActivity. The registration
 * flags, the saved music volume and the single player are shared state that releaseAll, reached
 * from onStopped, undoes. Each sensor trigger first turns its own detection flag off, so one
 * arming raises at most one alarm from that sensor.
 */
package com.fenveno.donottouch.services;

import receivers.AntiTheftReceiver;

import app.intruder.CallbackQueue;

import app.intruder.ErrorLogger;

import detection.CloseUtils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;

import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.android.gms.internal.ads.rc;
import com.fenveno.donottouch.activities.StopRingingActivity;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

import tones.ToneData;

import json.ToneSerializer;

import app.prefs.AppUtils;

/**
 * Implements both the sensor listener and the audio focus listener, so the same instance is passed
 * to SensorManager.registerListener and AudioManager.abandonAudioFocus.
 */
public class AntiTheftWorker extends ListenableWorker implements AudioManager.OnAudioFocusChangeListener, SensorEventListener {

    /**
     * Used for system services, preferences, receiver registration and starting
     * StopRingingActivity.
     */
    public final Context context;
    /**
     * Magnitude of the previous accelerometer reading in m/s², paired with lastAccel to form the
     * per-event change used by the motion filter.
     */
    public float prevAccel;
    /**
     * Magnitude of the latest accelerometer reading; startMonitoring seeds this and prevAccel with
     * standard gravity so a device lying still gives a first change near zero instead of a jump of
     * about 9.8.
     */
    public float lastAccel;
    /**
     * Decaying running sum of magnitude changes, compared against the sensitivity threshold in
     * onSensorChanged and zeroed when motion fires.
     */
    public float motionLevel;
    /**
     * The one alarm player; null until startRinging first needs it and set back to null by
     * releaseAll, so while it is non-null later triggers restart it rather than build a new one
     * with another tone.
     */
    public MediaPlayer mediaPlayer;

    // volume variables
    public boolean volumeReceiverRegistered = false;
    /**
     * Fetched in startMonitoring, so it stays null until that method has run.
     */
    public AudioManager audioManager;

    // light level variables
    public float lightLevel, baseLight;
    /**
     * lightLevel holds the latest proximity reading and baseLight the lowest reading seen since
     * the baseline was taken; while this flag is true the next proximity event only records the
     * baseline, and a pocket trigger sets it true again.
     */
    public boolean firstLightReading = true;
    public boolean pendingFlag = false;

    // manager variables
    public final SensorManager sensorManager;
    public final NotificationManager notificationManager;
    public final EventBus ringingHelper;

    /**
     * Registration guards that stop repeated startMonitoring calls from registering the same
     * listener or receiver twice; chargerRegistered is cleared again by unregisterCharger.
     */
    public boolean motionRegistered = false;
    public boolean pocketRegistered = false;
    public boolean chargerRegistered = false;

    // local broadcast for charger call
    public final AntiTheftReceiver chargerReceiver;

    // volume call initial setup
    public int ringVolume = -1;
    /**
     * Music-stream volume read when monitoring starts, written back by releaseAll so the alarm
     * volume does not outlast the alarm.
     */
    public int savedVolume = 0;
    public boolean ignoreVolumeChange = true;
    public boolean volumeFlagUnused = true;

    // local broadcast for volume call
    public final AntiTheftReceiver volumeReceiver;

    public long lastEventTime = 0L;

    // Worker initial setup
    public AntiTheftWorker(Context context,
                           WorkerParameters workerParameters
    ) {
        super(context, workerParameters);


        // Built with 0 and registered for ACTION_BATTERY_CHANGED in registerChargerDetection; both
        // receivers get this worker.
        chargerReceiver = new AntiTheftReceiver(this, 0);

        // Built with 1 and registered for the volume-changed broadcast at the end of
        // startMonitoring.
        volumeReceiver = new AntiTheftReceiver(this, 1);

        // The default bus; releaseAll posts the string "stop-ringing" to its subscribers.
        ringingHelper = EventBus.getDefault();
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Overrides the field initializer; the value actually used is computed from the stream
        // volume in startMonitoring and startRinging.
        ringVolume = 0;
        Log.d("AntiTheftWorker", "AntiTheftWorker() method called");
    }

    @SuppressWarnings("deprecation")
    public final void vibrate() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // API 26 and above take the effect from VibrationPattern; older releases only have the
        // duration overload, used here for 1500 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationPattern.createEffect());
        } else {
            //deprecated in API 26
            vibrator.vibrate(1500);
        }
    }

    /**
     * Arms every detector whose flag is on; call it once the context can reach system services,
     * since it also fetches the AudioManager that startRinging and releaseAll depend on.
     */
    public final void startMonitoring() {
        Log.d("AntiTheftWorker", "onStartFunc() method called");

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);


        if (CloseUtils.isMotionDetectionEnabled(context)) {
            // motion detection
            if (!motionRegistered & sensorManager != null) {
                if (CloseUtils.isMotionDetectionEnabled(context)) {
                    motionRegistered = true;
                    // The filter state is reset each time the listener is registered, so readings
                    // from a previous arming do not carry over.
                    Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                    motionLevel = 0f;
                    lastAccel = SensorManager.GRAVITY_EARTH;
                    prevAccel = SensorManager.GRAVITY_EARTH;
                    // SENSOR_DELAY_UI delivers readings at a moderate rate, which the 0.9 decay in
                    // onSensorChanged is tuned against.
                    sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
                    Log.i("AntiTheftWorker", "Motion listener registered");
                }
            }
        }

        // Either the charger or the overcharge flag is enough; both lead to the same battery
        // receiver, and registerChargerDetection checks the flags again before registering.
        if (CloseUtils.isChargerDetectionEnabled(context) && !chargerRegistered) {
            registerChargerDetection();
        } else if (CloseUtils.isOverChargeDetectionEnabled(context) && !chargerRegistered) {
            registerChargerDetection();
        }

        if (CloseUtils.isPocketDetectionEnabled(context)) {
            // pocket detection
            if (sensorManager != null) {
                if (!pocketRegistered) {
                    if (CloseUtils.isPocketDetectionEnabled(context)) {
                        pocketRegistered = true;
                        // Proximity sensors report distance in centimetres in values[0]; many
                        // report only a near and a far value.
                        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
                        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
                        Log.i("AntiTheftWorker", "Pocket listener registered");
                    }
                }
            }
        }

        if (audioManager != null) {
            // Music stream is used because the alarm player plays on the default stream; the
            // current level is saved for restoring in releaseAll.
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int MAX_VOLUME = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int CAP_VOLUME = MAX_VOLUME - 1;
            Log.i("AntiTheftWorker", "on Start Max Volume:" + String.valueOf(MAX_VOLUME));
            Log.i("AntiTheftWorker", "on Start app setting Volume:" + String.valueOf(savedVolume));
            // Caps the level one step below maximum: with a maximum of 15, a current level of 15
            // becomes 14 and a level of 8 stays 8.
            ringVolume = (savedVolume >= CAP_VOLUME) ? CAP_VOLUME : savedVolume;
            ignoreVolumeChange = false;
            try {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, ringVolume, 0);
            } catch (Exception e) {
                rc.v("Exception ", e, "AntiTheftWorker");
            }
        }

        if (!volumeReceiverRegistered) {
            try {
                // Volume key changes arrive through this broadcast to volumeReceiver.
                IntentFilter filter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
                context.registerReceiver(volumeReceiver, filter);
            } catch (Exception e) {
                rc.v("Register Volume Receiver Exception ", e, "AntiTheftWorker");
            }
            volumeReceiverRegistered = true;
        }

    }

    /**
     * Registers the battery receiver once; the two branches differ only in their log message, so
     * the charger flag wins when both are on.
     */
    public final void registerChargerDetection() {
        if (!chargerRegistered && CloseUtils.isChargerDetectionEnabled(context)) {
            chargerRegistered = true;
            Log.i("AntiTheftWorker", "Registering Charger Detection");
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current
            // battery state as soon as it is registered and each change after that.
            context.registerReceiver(chargerReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } else if (!chargerRegistered && CloseUtils.isOverChargeDetectionEnabled(context)) {
            chargerRegistered = true;
            Log.i("AntiTheftWorker", "Registering OverCharge Detection");
            context.registerReceiver(chargerReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
    }

    /**
     * Maps a trigger index to its tone: 0 motion, 1 pocket, 2 unplug, 3 full charge; any other
     * index prepares nothing and leaves mediaPlayer unchanged.
     */
    public final void selectTone(int selected) {
        ToneData toneData;
        Intrinsics.checkNotNull(context, "context");

        // The tone choices for all triggers are stored as one JSON string under "toneFor" and
        // turned into a ToneData by ToneSerializer.
        String jsonString = AppUtils.getString(context, "toneFor", null);

        ToneSerializer serializer = new ToneSerializer();
        toneData = serializer.fromJson(jsonString);

        Log.d("AntiTheftWorker", "Selected function" + selected);

        if (selected == 0) {
            // Each branch passes the bundled tone index for that trigger and the preference key
            // that may hold a custom tone URI for it.
            prepareTone(toneData.motionTone, "customMotionTone");
        } else if (selected == 1) {
            prepareTone(toneData.pocketTone, "customPocketTone");
        } else if (selected == 2) {
            prepareTone(toneData.unplugTone, "customUnPlugChargerTone");
        } else if (selected == 3) {
            prepareTone(toneData.fullChargeTone, "customFullChargeTone");
        }

    }

    /**
     * Opens the screen that lets the user stop the alarm; FLAG_ACTIVITY_NEW_TASK is required when
     * starting an activity from a non-activity context.
     */
    public final void startStopRingingActivity() {
        try {
            Intent intent = new Intent(context, StopRingingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Failures are only logged, so ringing continues even when the screen cannot be shown.
            Log.i("AntiTheftWorker", "Starting Stop Ringing Activity Exception");
        }
    }

    /**
     * Sets the alarm volume and starts or resumes the looping tone; volume is the stored setting
     * for the trigger and selected the index passed to selectTone.
     */
    public final void startRinging(int volume, int selected) {
        int MAX_VOLUME = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int CAP_VOLUME = MAX_VOLUME - 1;
        Log.i("AntiTheftWorker", "Max Volume:" + String.valueOf(MAX_VOLUME));
        Log.i("AntiTheftWorker", "app setting Volume:" + String.valueOf(volume));

        // Same cap as in startMonitoring: a stored volume of 20 with a maximum of 15 rings at 14.
        ringVolume = (volume >= CAP_VOLUME) ? CAP_VOLUME : volume;

        if (audioManager != null) {
            ignoreVolumeChange = false;
            try {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, ringVolume, 0);
            } catch (Exception e) {
                rc.v("Exception ", e, "AntiTheftWorker");
            }
        }

        try {
            // A fresh player is built only on the first trigger; after that the existing one is
            // restarted in loop mode if it was paused or stopped by focus loss.
            if (mediaPlayer == null) {
                Log.i("AntiTheftWorker", "initializing MediaPlayer");
                selectTone(selected);
                if (mediaPlayer != null) {
                    // The listener is attached after selectTone returns, so it only matters for a
                    // player that is still preparing at that point.
                    mediaPlayer.setOnPreparedListener(new PreparedListener(this));
                }
            } else if (!mediaPlayer.isPlaying()) {
                try {
                    mediaPlayer.setLooping(true);
                    mediaPlayer.start();
                } catch (Exception e) {
                    Log.e("AntiTheftWorker", "MediaPlayer Exception" + e.getMessage());
                }
            }
            // Records in preferences that an alarm is sounding; onStopped and resetState clear the
            // same key.
            AppUtils.putBoolean(context, "isRinging", true);
        } catch (Exception e) {
            Log.i("AntiTheftWorker", "MediaPlayer Exception" + e.getMessage());
        }
    }

    /**
     * Turns off every detection flag, clears the ringing state and cancels the unique work
     * "donot_touch_my_phone"; startWork calls it when setup throws, so a failed start leaves
     * nothing armed.
     */
    public final void resetState() {
        AppUtils.putBoolean(context, "isRinging", false);
        CloseUtils.setChargerDetectionEnabled(context, false);
        CloseUtils.setMotionDetectionEnabled(context, false);
        CloseUtils.setPocketDetectionEnabled(context, false);
        CloseUtils.setOverChargeDetectionEnabled(context, false);
        WorkManager.getInstance(context).cancelUniqueWork("donot_touch_my_phone");
    }

    /**
     * Builds mediaPlayer for one tone: a custom URI stored under dbKey wins over the bundled tone
     * chosen by resource.
     */
    public final void prepareTone(int resource, String dbKey) {
        try {
            Uri systemTone = null;
            Intrinsics.checkNotNull(context, "context");
            // Any stored string under dbKey counts as a custom tone, and it is parsed as a content
            // or file URI.
            boolean isCustomEnabled = AppUtils.getString(context, dbKey, null) != null;

            if (isCustomEnabled) {
                Uri uri = Uri.parse(AppUtils.getString(context, dbKey, null));
                // The custom tone is prepared synchronously, so the player is ready to start when
                // this method returns.
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(context, uri);
                mediaPlayer.prepare();
                mediaPlayer.setLooping(true);
            } else {
                // Each index from 0 to 14 selects a packaged raw resource addressed by an
                // android.resource URI; the partial wake lock keeps the CPU running during
                // playback with the screen off.
                switch (String.valueOf(resource)) {
                    case "0":
                        systemTone = Uri.parse("android.resource://" + context.getPackageName() + "/2131886083");
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
                        mediaPlayer.setDataSource(context, systemTone);
                        mediaPlayer.setLooping(true);
                        mediaPlayer.prepare();
                        break;
                    case "1":
                        systemTone = Uri.parse("android.resource://" + context.getPackageName() + "/2131886087");
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
                        mediaPlayer.setDataSource(context, systemTone);
                        mediaPlayer.setLooping(true);
                        mediaPlayer.prepare();
                        break;
                    case "2":
                        systemTone = Uri.parse("android.resource://" + context.getPackageName() + "/2131886095");
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
                        mediaPlayer.setDataSource(context, systemTone);
                        mediaPlayer.setLooping(true);
                        mediaPlayer.prepare();
                        break;
                    case "3":
                        systemTone = Uri.parse("android.resource://" + context.getPackageName() + "/2131886080");
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
                        mediaPlayer.setDataSource(context, systemTone);
                        mediaPlayer.setLooping(true);
                        mediaPlayer.prepare();
                        break;
                    case "4":
                        systemTone = Uri.parse("android.resource://" + context.getPackageName() + "/2131886088");
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
                        mediaPlayer.setDataSource(context, systemTone);
                        mediaPlayer.setLooping(true);
                        mediaPlayer.prepare();
                        break;
                    case "5":
                        systemTone = Uri.parse("android.resource://" + context.getPackageName() + "/2131886086");
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
                        mediaPlayer.setDataSource(context, systemTone);
                        mediaPlayer.setLooping(true);
                        mediaPlayer.prepare();
                        break;
                    case "6":
                        systemTone = Uri.parse("android.resource://" + context.getPackageName() + "/2131886096");
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
                        mediaPlayer.setDataSource(context, systemTone);
                        mediaPlayer.setLooping(true);
                        mediaPlayer.prepare();
                        break;
                    case "7":
                        systemTone = Uri.parse("android.resource://" + context.getPackageName() + "/2131886090");
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
                        mediaPlayer.setDataSource(context, systemTone);
                        mediaPlayer.setLooping(true);
                        mediaPlayer.prepare();
                        break;
                    case "8":
                        systemTone = Uri.parse("android.resource://" + context.getPackageName() + "/2131886088");
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
                        mediaPlayer.setDataSource(context, systemTone);
                        mediaPlayer.setLooping(true);
                        mediaPlayer.prepare();
                        break;
                    case "9":
                        systemTone = Uri.parse("android.resource://" + context.getPackageName() + "/2131886099");
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
                        mediaPlayer.setDataSource(context, systemTone);
                        mediaPlayer.setLooping(true);
                        mediaPlayer.prepare();

                        break;
                    case "10":
                        systemTone = Uri.parse("android.resource://" + context.getPackageName() + "/2131886100");
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
                        mediaPlayer.setDataSource(context, systemTone);
                        mediaPlayer.setLooping(true);
                        mediaPlayer.prepare();
                        break;
                    case "11":
                        systemTone = Uri.parse("android.resource://" + context.getPackageName() + "/2131886092");
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
                        mediaPlayer.setDataSource(context, systemTone);
                        mediaPlayer.setLooping(true);
                        mediaPlayer.prepare();
                        break;
                    case "12":
                        systemTone = Uri.parse("android.resource://" + context.getPackageName() + "/2131886082");
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
                        mediaPlayer.setDataSource(context, systemTone);
                        mediaPlayer.setLooping(true);
                        mediaPlayer.prepare();
                        break;
                    case "13":
                        systemTone = Uri.parse("android.resource://" + context.getPackageName() + "/2131886093");
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
                        mediaPlayer.setDataSource(context, systemTone);
                        mediaPlayer.setLooping(true);
                        mediaPlayer.prepare();
                        break;
                    case "14":
                        systemTone = Uri.parse("android.resource://" + context.getPackageName() + "/2131886089");
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
                        mediaPlayer.setDataSource(context, systemTone);
                        mediaPlayer.setLooping(true);
                        mediaPlayer.prepare();
                        break;
                    default:
                        // Indexes outside 0 to 14 fall back to a packaged tone prepared with
                        // prepareAsync, so this player is not ready when the method returns and
                        // only starts through an on-prepared listener.
                        try {
                            systemTone = Uri.parse("android.resource://" + context.getPackageName() + "/2131886082");
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
                            mediaPlayer.setDataSource(context, systemTone);
                            mediaPlayer.setLooping(true);
                            mediaPlayer.prepareAsync();
                        } catch (Exception e) {
                            e.getMessage();
                            int ERROR_CODE = ErrorLogger.defaultCode;
                        }
                        break;
                }

                Log.d("AntiTheftWorker", "Gesture systemTone  null");
            }
        } catch (Exception e) {
            Log.d("AntiTheftWorker", "MediaPlayer is not initialized " + e.getMessage());
        }

    }


    /**
     * Returns early when nothing is registered, because unregistering a receiver that was never
     * registered throws IllegalArgumentException.
     */
    public final void unregisterCharger() {
        if (!chargerRegistered) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // The stored last charge level is reset to -1 before the receiver is removed.
                CloseUtils.setLastChargeLevel(context, -1);
                context.unregisterReceiver(chargerReceiver);
                Log.i("AntiTheftWorker", "stop-charger");
            } catch (Exception e) {
                rc.v("Battery Receiver Exception ", e, "AntiTheftWorker");
            }
        } else {
            try {
                CloseUtils.setLastChargeLevel(context, -1);
                context.unregisterReceiver(chargerReceiver);
                Log.i("AntiTheftWorker", "stop-charger");
            } catch (Exception e) {
                rc.v("Battery Receiver Exception ", e, "AntiTheftWorker");
            }
        }

        // Cleared after the try blocks, so a later registerChargerDetection can register again.
        chargerRegistered = false;
    }

    /**
     * Tears down everything startMonitoring and startRinging set up; each step has its own try
     * block so one failure does not skip the rest.
     */
    public final void releaseAll() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
                Log.i("AntiTheftWorker", "Media Player Stopped");
            } catch (Exception e) {
                Log.e("AntiTheftWorker", "Error while releasing mediaPlayer in on Destroy " + e.getMessage());
            }
        } else {
            Log.e("AntiTheftWorker", "Media Player not Stopped");
        }

        // Lets subscribers on the default bus react to the alarm ending.
        ringingHelper.post("stop-ringing");
        if (audioManager != null) {
            ignoreVolumeChange = false;
            try {
                // Restores the music volume captured by startMonitoring.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
            } catch (Exception e) {
                rc.v("Exception ", e, "AntiTheftWorker");
            }
        }

        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }

        if (sensorManager != null) {
            try {
                // One call removes both the accelerometer and the proximity registration, since
                // both use this listener.
                sensorManager.unregisterListener(this);
            } catch (Exception e) {
                Log.d("AntiTheftWorker", "Motion Sensor Receiver Exception " + e.getMessage());
            }
        }

        try {
            unregisterCharger();
        } catch (Exception e) {
            Log.d("AntiTheftWorker", "Unregister Charger Detection " + e.getMessage());
        }

        try {
            // Stops any vibration started through CallbackQueue by a trigger and turns the
            // flashlight off.
            CallbackQueue.getInstance().cancelVibration();
            AppUtils.turnFlashOff(context);
        } catch (Exception e) {
            Log.d("AntiTheftWorker", "Vibrate/Flash Exception " + e.getMessage());
        }

        try {
            // Fails with an exception, which is logged, if the volume receiver was never
            // registered.
            context.unregisterReceiver(volumeReceiver);
            volumeReceiverRegistered = false;
        } catch (Exception e) {
            Log.d("AntiTheftWorker", "Volume Receiver Exception " + e.getMessage());
        }
    }

    @Override
    public final SettableFuture<Result> startWork() {
        try {
            Notification notification = CloseUtils.buildNotification(context);
            // Assigning replaces any flags the builder set with the ongoing flag alone, so the
            // notification cannot be swiped away.
            notification.flags = Notification.FLAG_ONGOING_EVENT;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Notification id 7 is the same id onStopped cancels.
                setForegroundAsync(new ForegroundInfo(
                        7, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE));
            } else {
                setForegroundAsync(new ForegroundInfo(7, notification, 0));
            }
            startMonitoring();
        } catch (Exception e) {
            Log.d("AntiTheftWorker", "start worker Exception: " + e.getMessage());
            // Any failure during setup turns all detection off and cancels the unique work.
            resetState();
        }

        return new PendingWorkResult();
    }

    // -------------------------------------------------------------------------------------------------------------------------------------------------------
    //region OverRide Functions

    @Override
    public final void onStopped() {
        // WorkManager calls this when the work is cancelled or stopped; the ringing state is
        // cleared before cleanup in case releaseAll throws.
        Log.d("AntiTheftWorker", "onStopped() method called");
        AppUtils.putBoolean(context, "isRinging", false);
        try {
            releaseAll();
            // Removes the foreground notification posted with id 7 in startWork.
            notificationManager.cancel(7);
        } catch (Exception e) {
            Log.d("AntiTheftWorker", "Exception: " + e.getMessage());
        }
        Log.d("AntiTheftWorker", "onStopped() called");
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // Focus loss codes are negative and gains positive, so any loss pauses the alarm;
        // startRinging resumes it on the next trigger.
        if (focusChange <= 0) {
            //LOSS -> PAUSE
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }


    @Override
    public final void onSensorChanged(SensorEvent event) {
        // sensors
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER && CloseUtils.isMotionDetectionEnabled(context)) {
            // Copies the values because the framework may reuse the event's array.
            float[] values = event.values.clone();
            float x = values[0];// left and right
            float y = values[1];// up and down
            float z = values[2];// front and rear
            // Vector magnitude of the acceleration, about 9.81 at rest whatever the device
            // orientation.
            float acceleration = (float) Math.sqrt(x * x + y * y + z * z);
            prevAccel = lastAccel;
            lastAccel = acceleration;
            float delta = lastAccel - prevAccel;
            // Each change is added to 90% of the previous level: at rest the level decays toward
            // 0, while a jolt from 9.81 to 17.81 adds 8 at once.
            motionLevel = 0.9f * motionLevel + delta;
            int sensitivity = CloseUtils.getMotionSensitivity(context);
            // Threshold from sensitivity s: s of 0 gives 10, any other s gives 11 minus s, so s of
            // 1 gives 10 and s of 5 gives 6, which the jolt of 8 above would exceed.
            int offset = 10 - sensitivity;
            if (offset < 10) {
                offset = 11 - sensitivity;
            }
            if (motionLevel > offset) {
                Log.i("AntiTheftWorker", String.valueOf(motionLevel) + " motion started");
                // Zeroed so the next arming starts from a quiet level.
                motionLevel = 0.0f;

                // Motion Handler starting Stopping Activity and intents , logs
                {
                    // Disables motion detection first so further accelerometer events are ignored,
                    // then rings at the "dtmp_volume" setting with tone index 0, shows the stop
                    // screen and turns on flash and vibration if their settings are on.
                    CloseUtils.setMotionDetectionEnabled(context, false);
                    // starting ringing on motion trigger
                    startRinging(AppUtils.getInt(context,
                            "dtmp_volume"), 0);

                    // launching activity
                    startStopRingingActivity();

                    // flash on
                    if (AppUtils.getBoolean(context, "dtmp_flash")) {
                        AppUtils.turnFlashOn(context);
                    }

                    // vibrate on
                    SharedPreferences prefs = context.getSharedPreferences("boolean", Context.MODE_PRIVATE);
                    // The vibration setting is read directly from the preferences file named
                    // "boolean".
                    boolean vibrate = prefs.getBoolean("dtmp_vibration", false);
                    if (vibrate) {
                        CallbackQueue.getInstance().vibrate();
                    }
                }
            }


        }
        // pocket detection
        else if (event.sensor.getType() == Sensor.TYPE_PROXIMITY && CloseUtils.isPocketDetectionEnabled(context)) {
            // The first reading after arming or after a trigger only becomes the baseline.
            lightLevel = event.values[0];
            if (firstLightReading) {
                baseLight = lightLevel;
                firstLightReading = false;
                return;
            } else if (lightLevel <= baseLight) {
                baseLight = lightLevel;
                if (lightLevel == 0 || lightLevel < 2) {
                    vibrate();
                }
            }
            Log.i("AntiTheftWorker", "Light value: " + String.valueOf(baseLight));
            // Only a reading above the lowest one seen fires: with a baseline of 5, a reading of 0
            // lowers it to 0, and a later reading of 5 triggers.
            if (lightLevel > baseLight) {
                lightLevel = 0.0f;
                baseLight = 0.0f;
                // Resets the baseline so the next arming starts by taking a new one.
                firstLightReading = true;
                Log.i("AntiTheftWorker", "Light value Triggered: " + String.valueOf(lightLevel));
                // Disables pocket detection before ringing at the "anti_pocket_volume" setting
                // with tone index 1, so later proximity events do not fire again.
                CloseUtils.setPocketDetectionEnabled(context, false);

                // starting ringing on pocket trigger
                startRinging(AppUtils.getInt(context,
                        "anti_pocket_volume"), 1);

                // launching activity
                startStopRingingActivity();

                // flash on
                if (AppUtils.getBoolean(context, "anti_pocket_flash")) {
                    AppUtils.turnFlashOn(context);
                }


                // vibrate on
                SharedPreferences prefs = context.getSharedPreferences("boolean", Context.MODE_PRIVATE);
                // The pocket vibration setting comes from the same "boolean" preferences file as
                // the motion one.
                boolean vibrate = prefs.getBoolean(
                        "anti_pocket_vibration", false);
                if (vibrate) {
                    CallbackQueue.getInstance().vibrate();
                }
            }
        }
    }

// -------------------------------------------------------------------------------------------------------------------------------------------------------

}

//endregion
