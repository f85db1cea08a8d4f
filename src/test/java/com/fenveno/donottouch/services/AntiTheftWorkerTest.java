/*
 * Drives the anti-theft worker through Robolectric: each test enables detections through
 * CloseUtils, arms with RatingHelper.startDetection, then feeds fake accelerometer, proximity and
 * battery events and checks the result through the shadows of the sensor, audio, vibrator, camera
 * and notification services and through the activities started. setUp registers the two sensors,
 * one camera and every media source the worker may play, and sets music volume to 15, so a later
 * 14 or a restored 15 shows what the worker did. Every event helper idles the main looper
 * afterwards, so posted work is done before the assertions.
 */
package com.fenveno.donottouch.services;

import static android.media.AudioManager.STREAM_MUSIC;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Vibrator;

import app.helpers.RatingHelper;
import app.prefs.AppUtils;

import com.fenveno.donottouch.AppTestRunner;
import com.fenveno.donottouch.R;
import com.fenveno.donottouch.activities.DashBoardScreen;
import com.fenveno.donottouch.activities.LockScreenActivity;
import com.fenveno.donottouch.activities.SplashActivity;
import com.fenveno.donottouch.activities.StopRingingActivity;

import detection.CloseUtils;

import java.util.List;

import json.ToneSerializer;

import receivers.AntiTheftReceiver;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import tones.ToneData;

@RunWith(AppTestRunner.class)
public class AntiTheftWorkerTest {
    /**
     * A content URI used as the user's custom pocket tone; it is registered in setUp like the
     * bundled tones so the media player shadow accepts it.
     */
    private static final String CUSTOM = "content://media/external/audio/media/7";
    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioManager audio = app.getSystemService(AudioManager.class);
    private final SensorManager sensors = app.getSystemService(SensorManager.class);
    private final Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private final Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);

    @Before
    public void setUp() {
        // Registers the two fake sensors with the shadow sensor manager, so the worker can listen
        // on them and sense() can reach its listeners.
        shadowOf(sensors).addSensor(accel);
        shadowOf(sensors).addSensor(proximity);
        // One camera with id 0, whose torch mode the tests read back after flash is enabled.
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // Start volume of 15: a later 14 shows the worker lowered it, and 15 after a stop shows it
        // was put back.
        audio.setStreamVolume(STREAM_MUSIC, 15, 0);
        // The tones the dashboard saves, one slot each: motion 3, pocket 0, unplug 1, full 2.
        ToneData tones = new ToneData();
        tones.motionTone = 3;
        tones.unplugTone = 1;
        tones.fullChargeTone = 2;
        AppUtils.putString(app, "toneFor", new ToneSerializer().serialize(tones));
        // Every URI the worker may hand to MediaPlayer needs a MediaInfo in ShadowMediaPlayer,
        // here 1000 ms long with no preparation delay; the shadow's setDataSource rejects a source
        // with none registered.
        for (String uri : new String[]{raw(2131886080), raw(2131886083), raw(2131886087), raw(2131886095), CUSTOM}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(uri)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    private String raw(int id) {
        // Builds the android.resource URI of a raw resource by id, the form playing() compares
        // against the player's data source.
        return "android.resource://" + app.getPackageName() + "/" + id;
    }

    private static void idle() {
        // Runs everything posted to the main looper, so the effects of a broadcast, sensor event
        // or start call are done before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void arm() {
        // Starting detection while a worker already runs is allowed: the first test arms twice and
        // gets a new worker.
        RatingHelper.startDetection(app);
        idle();
    }

    private List<BroadcastReceiver> receivers(String action) {
        // Asks the shadow application which registered receivers match a bare intent of this
        // action; used to count the worker's battery and volume receivers.
        return shadowOf(app).getReceiversForIntent(new Intent(action));
    }

    /** The running worker: the volume receiver is registered while one runs. */
    private AntiTheftWorker worker() {
        // Takes the first volume receiver and reads its worker field; with no worker running the
        // list is empty and get(0) throws, so a test that needs the worker after a stop keeps its
        // own reference.
        return ((AntiTheftReceiver) receivers("android.media.VOLUME_CHANGED_ACTION").get(0)).worker;
    }

    private void sense(Sensor sensor, float value) {
        // Accelerometer values go on the z axis and the proximity distance in values[0]; the other
        // axes stay 0, so a phone at rest reads GRAVITY_EARTH.
        float[] values = sensor == accel ? new float[]{0f, 0f, value} : new float[]{value, 0f, 0f};
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).setTimestamp(1).build());
        idle();
    }

    private void battery(int status, int level) {
        // A sticky broadcast, so a battery receiver registered later, at arm time, still gets the
        // last status and level; a scale of 100 makes the level a percentage.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
        idle();
    }

    private boolean playing(String uri) {
        // True only when the worker's current media player was given exactly this source; it needs
        // a running worker, as worker() does.
        return DataSource.toDataSource(app, Uri.parse(uri)).equals(shadowOf(worker().mediaPlayer).getDataSource());
    }

    private boolean ringing() {
        return AppUtils.getBoolean(app, "isRinging");
    }

    private Intent nextScreen() {
        // Pops the next started activity from the shadow's queue, or null once it is empty, so
        // asserting null proves no further screen was started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void armRunsOneForegroundWorkerOnWhatIsArmed() {
        // Charging at 50%, so the charger watch has no unplug to ring for.
        battery(BatteryManager.BATTERY_STATUS_CHARGING, 50);
        CloseUtils.setMotionDetectionEnabled(app, true);
        CloseUtils.setChargerDetectionEnabled(app, true);
        arm();
        AntiTheftWorker first = worker();
        // Notification id 7 shows the worker runs in the foreground.
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(7));
        assertTrue(shadowOf(sensors).hasListener(first, accel));
        // Pocket detection is off, so the proximity sensor gets no listener.
        assertFalse(shadowOf(sensors).hasListener(first, proximity));
        assertEquals(1, receivers(Intent.ACTION_BATTERY_CHANGED).size());
        // Armed but not ringing, the worker has already set music one below the 15 from setUp.
        assertEquals(14, audio.getStreamVolume(STREAM_MUSIC));
        assertFalse(ringing());

        CloseUtils.setPocketDetectionEnabled(app, true);
        arm();
        // Arming again builds a fresh worker instead of reusing the first.
        assertNotSame(first, worker());
        // The new worker is the only sensor listener, so the first was unregistered; the counts
        // below show no receiver was registered twice.
        assertEquals(List.of(worker()), shadowOf(sensors).getListeners());
        assertTrue(shadowOf(sensors).hasListener(worker(), proximity));
        assertEquals(1, receivers(Intent.ACTION_BATTERY_CHANGED).size());
        assertEquals(1, receivers("android.media.VOLUME_CHANGED_ACTION").size());
        assertEquals(14, audio.getStreamVolume(STREAM_MUSIC));
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(7));
    }

    @Test
    public void motionPastTheSensitivityThresholdRings() {
        // Sensitivity 2 sets the threshold at 9: a jump of 8.5 stays quiet, 0.9 * 8.5 + 1.5 rings.
        AppUtils.setInt(app, 2, "motionSensitivity");
        CloseUtils.setMotionDetectionEnabled(app, true);
        arm();
        sense(accel, SensorManager.GRAVITY_EARTH + 8.5f);
        assertFalse(ringing());
        assertNull(nextScreen());
        sense(accel, SensorManager.GRAVITY_EARTH + 10f);
        assertTrue(ringing());
        // Ringing turns motion detection off in the stored settings.
        assertFalse(CloseUtils.isMotionDetectionEnabled(app));
        assertTrue(playing(raw(2131886080)));
        Intent screen = nextScreen();
        assertEquals(StopRingingActivity.class.getName(), screen.getComponent().getClassName());
        // Started with FLAG_ACTIVITY_NEW_TASK, which a start from a non-activity context requires.
        assertTrue((screen.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void pocketUncoveredRingsAndCoveredOnlyBuzzes() {
        CloseUtils.setPocketDetectionEnabled(app, true);
        arm();
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        // Two covered readings only buzz: the last vibration asked for lasts 1500 ms and nothing
        // rings.
        sense(proximity, 0f);
        sense(proximity, 0f);
        assertEquals(1500, shadowOf(vibrator).getMilliseconds());
        assertFalse(ringing());
        // Uncovered after covered rings with the pocket tone and turns pocket detection off.
        sense(proximity, 5f);
        assertTrue(ringing());
        assertFalse(CloseUtils.isPocketDetectionEnabled(app));
        assertTrue(playing(raw(2131886083)));
        assertEquals(StopRingingActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void batteryRingsForFullWhileChargingAndForUnplugging() {
        // Separate volumes for the full-charge alarm (9) and the unplug alarm (5).
        AppUtils.setInt(app, 9, "battery_volume");
        AppUtils.setInt(app, 5, "charging_volume");
        // Discharging at 100%: the full-charge watch armed next has nothing to ring for, since the
        // phone is not charging.
        battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 100);
        CloseUtils.setOverChargeDetectionEnabled(app, true);
        arm();
        assertFalse(ringing());
        // Re-arming with the charger watch added; charging at 60% is neither full nor unplugged.
        battery(BatteryManager.BATTERY_STATUS_CHARGING, 60);
        CloseUtils.setChargerDetectionEnabled(app, true);
        arm();
        assertFalse(ringing());

        // Reaching 100% while charging rings the full-charge alarm at its volume of 9 and turns
        // only that detection off.
        battery(BatteryManager.BATTERY_STATUS_CHARGING, 100);
        assertTrue(ringing());
        assertFalse(CloseUtils.isOverChargeDetectionEnabled(app));
        assertTrue(CloseUtils.isChargerDetectionEnabled(app));
        assertTrue(playing(raw(2131886095)));
        assertEquals(9, audio.getStreamVolume(STREAM_MUSIC));

        // Unplugging then sets the unplug alarm's volume of 5 and turns charger detection off.
        battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 100);
        assertFalse(CloseUtils.isChargerDetectionEnabled(app));
        assertEquals(5, audio.getStreamVolume(STREAM_MUSIC));
    }

    @Test
    public void ringingLoopsTheToneWithTorchVibrationAndHeldVolume() {
        // Volume, flash and vibration settings under the dtmp_ keys, which this test shows the
        // motion alarm uses.
        AppUtils.setInt(app, 8, "dtmp_volume");
        AppUtils.putBoolean(app, "dtmp_flash", true);
        AppUtils.putBoolean(app, "dtmp_vibration", true);
        CloseUtils.setMotionDetectionEnabled(app, true);
        arm();
        sense(accel, SensorManager.GRAVITY_EARTH + 20f);
        assertTrue(worker().mediaPlayer.isPlaying());
        assertTrue(worker().mediaPlayer.isLooping());
        // The worker requested audio focus before playing.
        assertNotNull(shadowOf(audio).getLastAudioFocusRequest());
        assertEquals(8, audio.getStreamVolume(STREAM_MUSIC));
        assertTrue(shadowOf(app.getSystemService(CameraManager.class)).getTorchMode("0"));
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        assertTrue(shadowOf(vibrator).isVibrating());
        // Vibration follows this fixed pattern of alternating waits and pulses, in ms.
        assertArrayEquals(new long[]{0, 100, 200, 300, 400}, shadowOf(vibrator).getPattern());

        // Lowering the volume and sending the volume-changed broadcast makes the worker's volume
        // receiver put back the alarm volume of 8.
        audio.setStreamVolume(STREAM_MUSIC, 1, 0);
        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        idle();
        assertEquals(8, audio.getStreamVolume(STREAM_MUSIC));
    }

    @Test
    public void customToneWinsAndTheVolumeStaysBelowMaximum() {
        AppUtils.putString(app, "customPocketTone", CUSTOM);
        // Asking for 15 on the pocket alarm still gives 14, one below the 15 set in setUp.
        AppUtils.setInt(app, 15, "anti_pocket_volume");
        CloseUtils.setPocketDetectionEnabled(app, true);
        arm();
        sense(proximity, 0f);
        sense(proximity, 5f);
        // The custom URI is played instead of the tone in the pocket slot.
        assertTrue(playing(CUSTOM));
        assertTrue(worker().mediaPlayer.isPlaying());
        assertEquals(14, audio.getStreamVolume(STREAM_MUSIC));
    }

    @Test
    public void stopButtonStopsEverythingAndOpensTheDashboardOnce() {
        // Flash and vibration for the pocket alarm, under the anti_pocket_ keys.
        AppUtils.putBoolean(app, "anti_pocket_flash", true);
        AppUtils.putBoolean(app, "anti_pocket_vibration", true);
        CloseUtils.setPocketDetectionEnabled(app, true);
        CloseUtils.setMotionDetectionEnabled(app, true);
        arm();
        // Kept now because worker() cannot find the worker once the stop unregisters its
        // receivers.
        AntiTheftWorker worker = worker();
        sense(proximity, 0f);
        sense(proximity, 5f);
        // Starts the ringing screen from the exact intent the worker launched.
        StopRingingActivity screen = Robolectric.buildActivity(StopRingingActivity.class, nextScreen()).setup().get();
        // The flashing thread counts ticks every 200 ms and posts them: count anew, run its posts until a colour shows.
        screen.counter = 0;
        // Loops on real time, giving the flashing thread up to 5 s to post a colour, and ends
        // early once the background is a ColorDrawable.
        for (long end = System.currentTimeMillis() + 5000; !(screen.binding.rootLayout.getBackground() instanceof ColorDrawable)
                && System.currentTimeMillis() < end; ) {
            idle();
        }
        int colour = ((ColorDrawable) screen.binding.rootLayout.getBackground()).getColor();
        // The flashed colour must match one of three colour resources.
        assertTrue(List.of(2131100436, 2131099686, 2131100459).stream().anyMatch(c -> app.getColor(c) == colour));

        // One click on this button must undo every effect of ringing and arming, checked below.
        screen.findViewById(R.id.btnFeedback).performClick();
        idle();
        // The worker released and dropped its player.
        assertNull(worker.mediaPlayer);
        assertEquals(15, audio.getStreamVolume(STREAM_MUSIC));
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        assertTrue(receivers(Intent.ACTION_BATTERY_CHANGED).isEmpty());
        assertTrue(receivers("android.media.VOLUME_CHANGED_ACTION").isEmpty());
        assertFalse(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
        assertFalse(shadowOf(app.getSystemService(CameraManager.class)).getTorchMode("0"));
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(7));
        assertFalse(CloseUtils.isMotionDetectionEnabled(app) || CloseUtils.isPocketDetectionEnabled(app));
        assertFalse(ringing());
        // The stop marks the review dialog to be shown in the WeightAndHeight preferences, while
        // the screen's own flag stays false.
        assertTrue(app.getSharedPreferences("WeightAndHeight", 0).getBoolean("isShowReviewDialog", false));
        assertFalse(screen.showReviewDialog);
        assertTrue(screen.isFinishing());
        // Exactly one dashboard start: the second poll finds the queue empty.
        assertEquals(DashBoardScreen.class.getName(), nextScreen().getComponent().getClassName());
        assertNull(nextScreen());
    }

    @Test
    public void workerStopClosesTheRingingAndPinScreens() {
        CloseUtils.setMotionDetectionEnabled(app, true);
        arm();
        sense(accel, SensorManager.GRAVITY_EARTH + 20f);
        // showSplash on both screens makes each open SplashActivity when the worker's stop closes
        // it.
        Intent intent = nextScreen().putExtra("showSplash", true);
        StopRingingActivity screen = Robolectric.buildActivity(StopRingingActivity.class, intent).setup().get();
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, new Intent(app, LockScreenActivity.class)
                .putExtra("pin_flag", "log_in").putExtra("showSplash", true)).setup().get();
        // Stopping from outside, with no screen button pressed, closes both screens.
        RatingHelper.stopDetection(app);
        idle();
        assertTrue(screen.isFinishing());
        assertTrue(lock.isFinishing());
        // One splash start from each closed screen, and no third.
        assertEquals(SplashActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(SplashActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertNull(nextScreen());
        // The PIN screen never unregisters: it would clear the flags at every later stop.
        EventBus.getDefault().unregister(lock);
    }

    @Test
    public void disarmWithoutRingingStopsTheWorkerOrKeepsTheOtherDetection() {
        CloseUtils.setMotionDetectionEnabled(app, true);
        CloseUtils.setPocketDetectionEnabled(app, true);
        arm();
        // Pocket is turned off before the stop, so stopDetection keeps the worker on the
        // accelerometer alone while motion is still enabled.
        CloseUtils.setPocketDetectionEnabled(app, false);
        RatingHelper.stopDetection(app);
        idle();
        assertTrue(shadowOf(sensors).hasListener(worker(), accel));
        assertFalse(shadowOf(sensors).hasListener(worker(), proximity));

        // With nothing left enabled the same call tears the worker down completely and starts no
        // screen.
        CloseUtils.setMotionDetectionEnabled(app, false);
        RatingHelper.stopDetection(app);
        idle();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        assertTrue(receivers("android.media.VOLUME_CHANGED_ACTION").isEmpty());
        assertEquals(15, audio.getStreamVolume(STREAM_MUSIC));
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(7));
        assertFalse(ringing());
        assertNull(nextScreen());
    }
}
