/*
 * Robolectric tests for the charger, full battery, pocket and motion detection screens. They fake
 * the sticky battery broadcast, sensor features and the camera torch, press each screen's switches
 * and buttons, and then check the preference flags read through CloseUtils and AppUtils and
 * whether the unique alarm work is queued in WorkManager. The helpers share the main looper: touch
 * drains it before a tap and runs one task after it, while runUntil steps it until a condition
 * holds. Preferences persist between screens opened in the same test, which is how the "next
 * visit" and onResume cases are checked.
 */
package com.fenveno.donottouch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.work.WorkManager;

import com.fenveno.donottouch.AppTestRunner;
import com.fenveno.donottouch.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import app.prefs.AppUtils;
import detection.CloseUtils;
import json.ToneSerializer;
import tones.ToneData;

@RunWith(AppTestRunner.class)
public class DetectionScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() takes the activity through create, start and resume and makes it visible. Each call
     * builds a new instance, so earlier screens in a test stay alive beside it.
     */
    private <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * The broadcast is sticky, so a screen reads it when it registers its receiver, and each call
     * replaces what the next opened screen sees. Status and health are BatteryManager constants:
     * status 2 is charging, 3 discharging and 5 full, and health 2 is good, which matches the
     * texts asserted. Worked values: level 153 of scale 200 is 76.5 %, voltage 4200 mV is 4.2 V,
     * and temperature 315 tenths is 31.5 °C, which is 31.5 × 9 / 5 + 32 = 88.7 °F.
     */
    private void battery(int status, boolean present) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("status", status)
                .putExtra("present", present).putExtra("level", 153).putExtra("scale", 200).putExtra("technology", "Li-ion")
                .putExtra("health", 2).putExtra("voltage", 4200).putExtra("temperature", 315));
    }

    private static ShadowLooper main() {
        return shadowOf(Looper.getMainLooper());
    }

    // A finger on the switch: the touch listener, then the click that toggles it. Only that click
    // runs, so the alarm work it enqueues is still waiting.
    private static void touch(View view) {
        // Draining the queue first leaves the posted click as the only task, so the single
        // runOneTask below runs that click and not a leftover task.
        main().idle();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        main().runOneTask();
    }

    /**
     * Steps the main looper one task at a time until the condition holds, and fails after ten
     * seconds of real time. The loop keeps polling even while the queue is empty, which gives
     * another thread time to post the task that satisfies the condition.
     */
    private static void runUntil(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); ) {
            assertTrue(System.currentTimeMillis() < end);
            main().runOneTask();
        }
    }

    /**
     * Reads WorkManager's private "works" map by reflection and reports whether the alarm's unique
     * work name is a key in it, that is, whether alarm work is queued.
     */
    private boolean alarmWork() throws Exception {
        Field works = WorkManager.class.getDeclaredField("works");
        works.setAccessible(true);
        return ((Map<?, ?>) works.get(WorkManager.getInstance(app))).containsKey("donot_touch_my_phone");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean checked(Activity activity, int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    @Test
    public void chargerPanelFillsFromBatteryAndSwitchArmsAndDisarms() throws Exception {
        CameraManager camera = app.getSystemService(CameraManager.class);
        shadowOf(camera).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        battery(2, true);
        ChargerDetectionActivity screen = open(ChargerDetectionActivity.class);

        // Worked: 153 / 200 is 76.5 %. The panel text shows 76 while the stored lastChargeLevel
        // below is 77, so the display and the stored value are not rounded the same way.
        assertEquals("76 %", text(screen, R.id.remaining_time));
        assertEquals("Li-ion", text(screen, R.id.disableOption));
        assertEquals("Good", text(screen, R.id.textView));
        assertEquals("4.2 V", text(screen, R.id.tvToneName));
        assertEquals("Charging", text(screen, R.id.animation));
        assertEquals("31.5 °C/88.7 °F", text(screen, R.id.disableWhen));
        assertEquals("1000 mAh", text(screen, R.id.remaining_time2));
        assertEquals(77, android.preference.PreferenceManager.getDefaultSharedPreferences(app).getInt("lastChargeLevel", 0));

        // This only arms because the broadcast above reports status 2, charging; the next test
        // shows the same touch refused while discharging.
        touch(screen.findViewById(R.id.setup_indicator_switch));
        assertTrue(CloseUtils.isChargerDetectionEnabled(app));
        assertTrue(alarmWork());

        // With the charging flash preference on and the torch lit, disarming is expected to switch
        // the torch off, which is checked at the end of the test.
        AppUtils.putBoolean(app, "charging_flash", true);
        camera.setTorchMode("0", true);
        touch(screen.findViewById(R.id.setup_indicator_switch));
        // touch ran only the click; idling runs whatever the click posted, so the disarmed state
        // is complete before the asserts.
        main().idle();
        assertFalse(CloseUtils.isChargerDetectionEnabled(app));
        assertFalse(alarmWork());
        assertFalse(checked(screen, R.id.setup_indicator_switch));
        assertFalse(shadowOf(camera).getTorchMode("0"));
    }

    @Test
    public void chargerSwitchArmsOnlyWhileChargingAndShowsTheFlagOnResume() throws Exception {
        // Status 3 is discharging, so the charger screen shows its inactive view and refuses to
        // arm.
        battery(3, true);
        ChargerDetectionActivity screen = open(ChargerDetectionActivity.class);
        assertEquals("Discharging", text(screen, R.id.animation));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.inactiveView).getVisibility());
        touch(screen.findViewById(R.id.setup_indicator_switch));
        main().idle();
        assertFalse(checked(screen, R.id.setup_indicator_switch));
        assertFalse(CloseUtils.isChargerDetectionEnabled(app));
        assertFalse(alarmWork());
        // The refusal is reported in a snackbar, and the switch springs back unchecked.
        assertEquals("Please connect charger first", text(screen, R.id.snackbar_text));

        // onResume's setChecked is no touch: it shows the flag and neither re-arms nor disarms.
        CloseUtils.setChargerDetectionEnabled(app, true);
        // The flag is set directly, without any touch, so opening the screen only reflects it; the
        // absence of alarm work proves that setChecked did not enqueue any.
        screen = open(ChargerDetectionActivity.class);
        assertTrue(checked(screen, R.id.setup_indicator_switch));
        assertTrue(CloseUtils.isChargerDetectionEnabled(app));
        assertFalse(alarmWork());
        // Unplugged, a touch still disarms.
        touch(screen.findViewById(R.id.setup_indicator_switch));
        main().idle();
        assertFalse(checked(screen, R.id.setup_indicator_switch));
        assertFalse(CloseUtils.isChargerDetectionEnabled(app));

        // present false hides the battery info panel even though the status is still 2, charging.
        battery(2, false);
        assertEquals(View.GONE, open(ChargerDetectionActivity.class).findViewById(R.id.batInfoLayout).getVisibility());
    }

    @Test
    public void fullBatteryPanelAndSwitchArmWithoutChargingGate() throws Exception {
        // Status 5 is full, shown as "Full".
        battery(5, true);
        FullBatteryDetection screen = open(FullBatteryDetection.class);
        assertEquals("76 %", text(screen, R.id.batteryLevel));
        assertEquals("4.2 V", text(screen, R.id.batteryVoltage));
        assertEquals("Full", text(screen, R.id.batteryStatus));
        assertEquals("Good", text(screen, R.id.batteryHealth));

        // Discharging again, yet this screen arms anyway: unlike the charger screen it has no
        // charging gate.
        battery(3, true);
        screen = open(FullBatteryDetection.class);
        touch(screen.findViewById(R.id.detectionSwitch));
        assertTrue(CloseUtils.isOverChargeDetectionEnabled(app));
        assertTrue(alarmWork());
        touch(screen.findViewById(R.id.detectionSwitch));
        main().idle();
        assertFalse(CloseUtils.isOverChargeDetectionEnabled(app));
        assertFalse(alarmWork());

        battery(2, false);
        assertEquals(View.GONE, open(FullBatteryDetection.class).findViewById(R.id.batteryInfo).getVisibility());
    }

    @Test
    public void pocketCountsDownThenArmsAndNeedsAProximitySensor() throws Exception {
        // The shadow package manager declares no proximity sensor by default, so start is refused
        // with a snackbar.
        PocketSnatchingDetection screen = open(PocketSnatchingDetection.class);
        screen.findViewById(R.id.actionButton).performClick();
        assertEquals("Proximity sensor is not available on your phone.", text(screen, R.id.snackbar_text));
        assertFalse(CloseUtils.isPocketDetectionEnabled(app));

        // The feature is declared first, then a fresh screen is opened and started.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_PROXIMITY, true);
        screen = open(PocketSnatchingDetection.class);
        screen.findViewById(R.id.actionButton).performClick();
        main().idle();
        // The countdown shows "4" at once and then "1" after 3000 ms, which fits one step per
        // second (4, 3, 2, 1). The button stays disabled while it counts.
        assertEquals("4", text(screen, R.id.actionButton));
        assertFalse(screen.findViewById(R.id.actionButton).isEnabled());
        main().idleFor(Duration.ofMillis(3000));
        assertEquals("1", text(screen, R.id.actionButton));
        // The remaining second of the countdown is run until the pocket flag is set.
        runUntil(() -> CloseUtils.isPocketDetectionEnabled(app));
        assertTrue(alarmWork());
        assertEquals(screen.getString(R.string.button_stop), text(screen, R.id.actionButton));

        // A click on the armed button stops detection, removes the alarm work and turns the label
        // back to start.
        screen.findViewById(R.id.actionButton).performClick();
        main().idle();
        assertFalse(CloseUtils.isPocketDetectionEnabled(app));
        assertFalse(alarmWork());
        assertEquals(screen.getString(R.string.button_start), text(screen, R.id.actionButton));
    }

    @Test
    public void motionStartRunsProgressThenArmsAndNeedsAnAccelerometer() throws Exception {
        MotionDetectionScreen screen = open(MotionDetectionScreen.class);
        screen.findViewById(R.id.playButton).performClick();
        // The accelerometer is also undeclared by default, so start is refused with this snackbar.
        assertEquals("Required Accelerometer sensor is not available on your phone.", text(screen, R.id.snackbar_text));

        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER, true);
        screen = open(MotionDetectionScreen.class);
        ((SeekBar) screen.findViewById(R.id.seekbarDoubleTapCount5Sec)).setProgress(8);
        assertEquals(8, CloseUtils.getMotionSensitivity(app));
        assertEquals("8", text(screen, R.id.srcSeekbar));

        screen.findViewById(R.id.playButton).performClick();
        assertEquals(screen.getString(R.string.button_starting), text(screen, R.id.playButton));
        // The progress counts on its own thread: run its posts until it arms, let it end, run the rest.
        runUntil(() -> CloseUtils.isMotionDetectionEnabled(app));
        // Finds the progress thread by its stack text and waits for it to end, so every post it
        // makes is queued before the idle below runs them.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (java.util.Arrays.toString(thread.getStackTrace()).contains("MotionProgressRunnable")) {
                thread.join();
            }
        }
        main().idle();
        assertTrue(alarmWork());
        // After the progress thread ends, the bar has reached its full 100.
        assertEquals(100, ((android.widget.ProgressBar) screen.findViewById(R.id.sensorProgress)).getProgress());
        assertEquals(screen.getString(R.string.button_stop), text(screen, R.id.playButton));

        screen.findViewById(R.id.playButton).performClick();
        main().idle();
        assertFalse(CloseUtils.isMotionDetectionEnabled(app));
        assertFalse(alarmWork());
        assertEquals(screen.getString(R.string.button_start), text(screen, R.id.playButton));
    }

    @Test
    public void eachScreensSwitchesAndVolumeAreStoredAndShownOnTheNextVisit() {
        // Columns: screen class, three switch ids, volume seekbar id, volume label id, preference
        // key prefix. The ids are each screen's own layout names.
        Object[][] screens = {
                {ChargerDetectionActivity.class, R.id.switch1, R.id.darkModeSwitch, R.id.autoplaySwitch, R.id.volumeSeekBar, R.id.versionText, "charging_"},
                {FullBatteryDetection.class, R.id.flashSwitch, R.id.vibrationSwitch, R.id.silentSwitch, R.id.seekVolume, R.id.volumeText, "battery_"},
                {PocketSnatchingDetection.class, R.id.primarySwitch, R.id.secondSwitch, R.id.firstSwitch, R.id.seekVolume, R.id.volumeText, "anti_pocket_"},
                {MotionDetectionScreen.class, R.id.torch_toggle, R.id.vibrateSwitch, R.id.shuffleSwitch, R.id.seekbarDoubleTapCount7Sec, R.id.vibrateText, "dtmp_"}};
        for (Object[] s : screens) {
            Class<? extends Activity> screen = (Class<? extends Activity>) s[0];
            Activity first = open(screen);
            // A single click per switch leaves it checked on the next visit, so each switch starts
            // unchecked.
            for (int i = 1; i <= 3; i++) {
                first.findViewById((Integer) s[i]).performClick();
            }
            ((SeekBar) first.findViewById((Integer) s[4])).setProgress(7);
            assertEquals("7", text(first, (Integer) s[5]));
            // Only the flash and vibration keys are checked by name; the third switch is checked
            // only by its shown state on the next visit.
            assertTrue(AppUtils.getBoolean(app, s[6] + "flash"));
            assertTrue(AppUtils.getBoolean(app, s[6] + "vibration"));
            assertEquals(7, AppUtils.getInt(app, s[6] + "volume"));

            // A new instance has to take its switch and volume state from the preferences written
            // above.
            Activity next = open(screen);
            for (int i = 1; i <= 3; i++) {
                assertTrue(screen.getSimpleName() + i, checked(next, (Integer) s[i]));
            }
            assertEquals(7, ((SeekBar) next.findViewById((Integer) s[4])).getProgress());
            assertEquals("7", text(next, (Integer) s[5]));
        }
    }

    @Test
    public void toneRowOpensTheTonesOfItsAlarmAndHeaderShowsItsOwnSlot() {
        // Each alarm is given its own slot number as its tone, from 0 (motion) to 3 (full charge),
        // so reading the wrong alarm's slot would show a different title.
        ToneData tones = new ToneData();
        tones.motionTone = 0;
        tones.pocketTone = 1;
        tones.unplugTone = 2;
        tones.fullChargeTone = 3;
        AppUtils.putString(app, "toneFor", new ToneSerializer().serialize(tones));
        // A custom tone and title for full charge, which that screen shows in place of a numbered
        // tone.
        AppUtils.putString(app, "customFullChargeTone", "content://media/9");
        AppUtils.putString(app, "customFullChargeTitle", "My song");
        // Columns: screen, the tone row's expected "TonesActivity" extra, expected header title.
        // Built-in tones show as "Tone n+1"; for example, unplug tone 2 shows "Tone 3".
        Object[][] screens = {
                {ChargerDetectionActivity.class, 2, "Tone 3"},
                {FullBatteryDetection.class, 3, "My song"},
                {PocketSnatchingDetection.class, 1, "Tone 2"},
                {MotionDetectionScreen.class, 0, "Tone 1"}};
        for (Object[] s : screens) {
            Activity screen = open((Class<? extends Activity>) s[0]);
            assertEquals(s[2], text(screen, R.id.toneTitle));
            screen.findViewById(R.id.selectTone).performClick();
            Intent started = shadowOf(screen).getNextStartedActivity();
            assertEquals(TonesActivity.class.getName(), started.getComponent().getClassName());
            // The extra names the alarm whose tones to open, here equal to the slot the header
            // reads.
            assertEquals(s[1], started.getIntExtra("TonesActivity", -1));
        }
    }

    @Test
    public void rateAndBackAsEachScreenSays() {
        // Each row pairs a screen's rate view with its back view, in the same order as types.
        int[][] screens = {{R.id.img_star, R.id.btnSettings}, {R.id.ivRate, R.id.btnBack}, {R.id.ivGiveRating, R.id.ivBack}};
        Class<?>[] types = {ChargerDetectionActivity.class, FullBatteryDetection.class, MotionDetectionScreen.class};
        for (int i = 0; i < 3; i++) {
            Activity screen = open((Class<? extends Activity>) types[i]);
            screen.findViewById(screens[i][0]).performClick();
            assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
            // Resetting makes sure the next iteration's non-null check sees a new dialog and not
            // this one.
            ShadowAlertDialog.reset();
            screen.findViewById(screens[i][1]).performClick();
            assertTrue(screen.isFinishing());
        }
        // The pocket screen's back is its toolbar navigation, so the test calls that listener
        // directly with a null view.
        PocketSnatchingDetection pocket = open(PocketSnatchingDetection.class);
        ((androidx.appcompat.widget.Toolbar) pocket.findViewById(R.id.materialToolbar)).navigationOnClickListener.onClick(null);
        assertTrue(pocket.isFinishing());
    }

    @Test
    public void overlayPermissionResultArmsOnlyWhenGranted() throws Exception {
        // Charging is set because the charger screen only arms while charging.
        battery(2, true);
        ChargerDetectionActivity charger = open(ChargerDetectionActivity.class);
        // canDrawOverlays is false at first, so a result with request code 10 does not arm; it
        // arms only once the setting reports true.
        charger.onActivityResult(10, Activity.RESULT_OK, null);
        assertFalse(CloseUtils.isChargerDetectionEnabled(app));
        ShadowSettings.setCanDrawOverlays(true);
        charger.onActivityResult(10, Activity.RESULT_OK, null);
        assertTrue(CloseUtils.isChargerDetectionEnabled(app));
        open(FullBatteryDetection.class).onActivityResult(10, Activity.RESULT_OK, null);
        assertTrue(CloseUtils.isOverChargeDetectionEnabled(app));
        assertTrue(alarmWork());
        PocketSnatchingDetection pocket = open(PocketSnatchingDetection.class);
        pocket.onActivityResult(10, Activity.RESULT_OK, null);
        // The pocket screen arms only after its countdown, so four seconds of main looper time are
        // run first.
        main().idleFor(Duration.ofSeconds(4));
        assertTrue(CloseUtils.isPocketDetectionEnabled(app));
    }
}
