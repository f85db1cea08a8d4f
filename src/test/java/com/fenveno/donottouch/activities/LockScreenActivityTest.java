/*
 * Robolectric tests drive the PIN screen through its create, confirm, change and log-in modes,
 * reaching it the way Settings and the ringing screen launch it and typing by clicking the
 * numbered keys. Helpers read back what the tests check: the next started intent, the title, the
 * newest snackbar text and how many of the four PIN dots are filled. The PIN, lock flag, ringing
 * flag and selfie settings live in SharedPreferences that each test writes before it opens a
 * screen. The default EventBus is reset before and after every test, and the last opened screen's
 * lockActive is cleared after each.
 */
package com.fenveno.donottouch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenveno.donottouch.AppTestRunner;
import com.fenveno.donottouch.R;
import com.fenveno.donottouch.services.CameraService;

import java.io.File;
import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCamera;

import app.helpers.RatingHelper;
import app.intruder.IntruderPaths;
import app.prefs.AppUtils;
import detection.CloseUtils;

@RunWith(AppTestRunner.class)
public class LockScreenActivityTest {
    /**
     * The Robolectric application whose preferences the helpers read and write.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The last screen built through open(), kept so stopFlashing can reach it; stays null when a
     * test never calls open().
     */
    private LockScreenActivity lock;

    @Before
    @After
    public void freshEventBus() throws Exception {
        // A fresh bus keeps other tests' screens from this one and this one's from others.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        // defaultInstance is a private static field, so reflection must open it; nulling it makes
        // the next EventBus.getDefault() build a new bus.
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void stopFlashing() {
        if (lock != null) {
            lock.lockActive = false;
        }
    }

    private LockScreenActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume, so its keypad is laid out
        // and clickable.
        lock = Robolectric.buildActivity(LockScreenActivity.class, intent).setup().get();
        return lock;
    }

    private static Intent started(Activity from, Class<?> type) {
        // Each call consumes the oldest launch not yet read, so a missing launch or one of the
        // wrong class fails here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void type(Activity screen, String digits) {
        for (char digit : digits.toCharArray()) {
            // Keys are found by resource name, so "1299" clicks button1, button2, button9 and
            // button9 in that order.
            View key = screen.findViewById(screen.getResources().getIdentifier("button" + digit, "id", screen.getPackageName()));
            assertTrue(key.performClick());
        }
        // Runs the main-looper work the last key posted, so snackbars, launches and finishing show
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(Activity screen) {
        // Reading a key first confirms the keypad is inflated before the title is read.
        assertEquals("3", ((TextView) screen.findViewById(R.id.button3)).getText().toString());
        return ((TextView) screen.findViewById(R.id.tv_title)).getText().toString();
    }

    private static String lastMessage(Activity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The newest snackbar is the last child added to the content view.
        View bar = content.getChildAt(content.getChildCount() - 1);
        return ((TextView) bar.findViewById(R.id.snackbar_text)).getText().toString();
    }

    private static int filledDots(Activity screen) {
        int filled = 0;
        for (int id : new int[]{R.id.pinTick1, R.id.pinTick2, R.id.pinTick3, R.id.pinTick4}) {
            // A dot counts as filled when its background came from ic_pin_filled; after typing
            // "123" three of the four match.
            if (shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId() == R.drawable.ic_pin_filled) {
                filled++;
            }
        }
        return filled;
    }

    private static void touchAndClick(View view) {
        // The down event comes first because the settings switch stores only a change that a touch
        // started.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.performClick();
    }

    private void savePin(String pin) {
        // commit() writes synchronously, so a screen opened right after reads the PIN.
        app.getSharedPreferences("password", Context.MODE_PRIVATE).edit().putString("password", pin).commit();
    }

    private boolean lockEnabled() {
        // Reads false when the flag was never written.
        return app.getSharedPreferences("IS_LOCK_ENABLE", Context.MODE_PRIVATE).getBoolean("IS_LOCK_ENABLE", false);
    }

    private static SharedPreferences holder() {
        // The selfie settings and the review-dialog flag are read and written through this object.
        return (SharedPreferences) AppUtils.getInstance().target;
    }

    /**
     * With no saved PIN the switch opens the create screen instead of turning the lock on; its
     * four digits reach a second screen as temp_pin, where a mismatch shakes the panel and empties
     * the dots, and a match saves the PIN and enables the lock.
     */
    @Test
    public void lockSwitchWithoutPinCreatesOneInTwoEntries() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        assertEquals("Setup Pin", settings.binding.pinText.getText().toString());
        touchAndClick(settings.binding.lockSwitch);
        assertFalse(lockEnabled());
        LockScreenActivity create = open(started(settings, LockScreenActivity.class));
        // Back in Settings before the PIN is made, the switch shows the lock off.
        controller.pause().resume();
        assertFalse(settings.binding.lockSwitch.isChecked());
        assertEquals("CREATE PIN (4 digits)", title(create));
        // The forgot-PIN link stays hidden while a PIN is being created.
        assertEquals(View.GONE, create.findViewById(R.id.txtForgotPIN).getVisibility());

        type(create, "1299");
        assertTrue(create.isFinishing());
        Intent reEnter = started(create, LockScreenActivity.class);
        assertEquals("1299", reEnter.getStringExtra("temp_pin"));
        LockScreenActivity confirm = open(reEnter);
        assertEquals("RE ENTER PIN", title(confirm));

        type(confirm, "5678");
        assertEquals("Pin Does not matches", lastMessage(confirm));
        // A non-empty animation list shows the panel was animated on the mismatch.
        assertFalse(shadowOf((View) confirm.findViewById(R.id.llPinPanel)).getAnimations().isEmpty());
        assertEquals(0, filledDots(confirm));
        assertFalse(confirm.isFinishing());

        type(confirm, "123");
        assertEquals(3, filledDots(confirm));
        // A null view still removes the last digit, taking three dots to two; "99" then completes
        // "1299".
        confirm.onClear(null);
        assertEquals(2, filledDots(confirm));
        type(confirm, "99");
        assertEquals("1299", app.getSharedPreferences("password", Context.MODE_PRIVATE).getString("password", ""));
        assertTrue(lockEnabled());
        assertEquals(confirm.getString(R.string.pin_setup_success), lastMessage(confirm));
        assertTrue(confirm.isFinishing());
    }

    /**
     * With a PIN saved, the PIN row opens the screen in previous-PIN mode with the forgot link
     * shown; a wrong entry starts nothing and the right one hands over to create mode.
     */
    @Test
    public void pinRowChecksTheOldPinBeforeANewOne() {
        savePin("4321");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Change PIN", settings.binding.pinText.getText().toString());
        settings.binding.pinLayout.performClick();
        LockScreenActivity previous = open(started(settings, LockScreenActivity.class));
        assertEquals("ENTER PREVIOUS PIN", title(previous));
        assertEquals(View.VISIBLE, previous.findViewById(R.id.txtForgotPIN).getVisibility());

        type(previous, "1234");
        assertEquals("Wrong Pin", lastMessage(previous));
        assertFalse(shadowOf((View) previous.findViewById(R.id.llPinPanel)).getAnimations().isEmpty());
        assertNull(shadowOf(previous).getNextStartedActivity());

        type(previous, "4321");
        assertEquals("create_password", started(previous, LockScreenActivity.class).getStringExtra("pin_flag"));
        assertTrue(previous.isFinishing());
    }

    /**
     * With a PIN saved, the switch writes the lock flag directly and opens no screen.
     */
    @Test
    public void lockSwitchTurnsTheSavedLockOnAndOff() {
        savePin("4321");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(settings.binding.lockSwitch.isChecked());
        touchAndClick(settings.binding.lockSwitch);
        assertTrue(lockEnabled());
        assertNull(shadowOf(settings).getNextStartedActivity());
        // A newly built Settings screen reads the stored flag and shows the switch on.
        assertTrue(Robolectric.buildActivity(SettingsActivity.class).setup().get().binding.lockSwitch.isChecked());
        touchAndClick(settings.binding.lockSwitch);
        assertFalse(lockEnabled());
        // A setChecked that no touch started stores nothing.
        settings.binding.lockSwitch.setChecked(true);
        assertFalse(lockEnabled());
    }

    @Test
    public void rightPinStopsTheRingingAlarm() {
        // The setup saves a PIN, enables the lock, turns both detections on, starts detection and
        // marks the alarm as ringing.
        savePin("2580");
        app.getSharedPreferences("IS_LOCK_ENABLE", Context.MODE_PRIVATE).edit().putBoolean("IS_LOCK_ENABLE", true).commit();
        CloseUtils.setMotionDetectionEnabled(app, true);
        CloseUtils.setPocketDetectionEnabled(app, true);
        RatingHelper.startDetection(app);
        shadowOf(Looper.getMainLooper()).idle();
        AppUtils.putBoolean(app, "isRinging", true);

        // Opened without a mode the PIN screen logs in; closed, it and the ringing screen leave the bus.
        ActivityController<StopRingingActivity> closedRinging = Robolectric.buildActivity(StopRingingActivity.class).setup();
        started(closedRinging.get(), LockScreenActivity.class);
        ActivityController<LockScreenActivity> closedLock = Robolectric.buildActivity(LockScreenActivity.class).setup();
        // This screen is not stored in lock, so its flag is cleared here rather than by
        // stopFlashing.
        closedLock.get().lockActive = false;
        assertEquals("ENTER PIN", title(closedLock.get()));
        closedRinging.destroy();
        closedLock.destroy();
        assertFalse(EventBus.getDefault().isRegistered(closedRinging.get()) || EventBus.getDefault().isRegistered(closedLock.get()));

        Activity ringing = Robolectric.buildActivity(StopRingingActivity.class).setup().get();
        Intent login = started(ringing, LockScreenActivity.class);
        assertEquals("log_in", login.getStringExtra("pin_flag"));
        LockScreenActivity screen = open(login);
        assertEquals("ENTER PIN", title(screen));
        // While locked, back does not close the screen.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        // The flashing thread posts a colour every 200 ms: run its posts until one shows.
        for (long end = System.currentTimeMillis() + 5000; !(screen.views.root.getBackground() instanceof ColorDrawable)
                && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        int flash = ((ColorDrawable) screen.views.root.getBackground()).getColor();
        // The shown colour must equal one of three colour resources, compared by resolved value.
        assertTrue(flash == screen.getColor(2131100436) || flash == screen.getColor(2131099720) || flash == screen.getColor(2131099707));

        type(screen, "1111");
        // A wrong PIN is counted and leaves the alarm ringing.
        assertEquals(1, screen.wrongAttempts);
        assertEquals("Wrong Pin", lastMessage(screen));
        assertTrue(AppUtils.getBoolean(app, "isRinging"));

        type(screen, "2580");
        // The right PIN clears the ringing flag, turns off motion and pocket detection, flags the
        // review dialog, ends the lock and starts the splash.
        assertFalse(AppUtils.getBoolean(app, "isRinging"));
        assertFalse(CloseUtils.isMotionDetectionEnabled(app) || CloseUtils.isPocketDetectionEnabled(app));
        assertTrue(holder().getBoolean("isShowReviewDialog", false));
        assertFalse(screen.lockActive);
        started(screen, SplashActivity.class);
        assertTrue(screen.isFinishing());
        // Unlocked, the screen no longer answers the worker's later stops (a new alarm stays armed).
        while (shadowOf(screen).getNextStartedActivity() != null) {
        }
        CloseUtils.setMotionDetectionEnabled(app, true);
        // The stop event is posted straight on the bus as a plain string.
        EventBus.getDefault().post("stop-ringing");
        assertTrue(CloseUtils.isMotionDetectionEnabled(app));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * With selfies on after two wrong entries, the second entry binds and starts CameraService,
     * which saves one JPEG and stops itself; a third within 30 seconds takes none, and backdating
     * the last selfie by 31000 ms lets the fourth take another.
     */
    @Test
    public void wrongPinsPhotographTheIntruderAtMostEvery30Seconds() {
        File folder = new File(IntruderPaths.intruderDirectory);
        folder.mkdirs();
        // Emptying the folder makes the photo count below start from zero.
        for (File old : folder.listFiles()) {
            old.delete();
        }
        savePin("2580");
        holder().edit().putBoolean("INTRUDER_SELFIE", true).putInt("SELFIE_ATTEMPTS", 2).commit();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Gives the service one front-facing camera to open.
        ShadowCamera.addCameraInfo(0, front);
        ServiceController<CameraService> service = Robolectric.buildService(CameraService.class).create();
        // Makes a bind to CameraService receive this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CameraService.class), service.get().onBind(null));

        LockScreenActivity screen = open(new Intent(app, LockScreenActivity.class).putExtra("pin_flag", "log_in"));
        type(screen, "1111");
        // One wrong entry is below SELFIE_ATTEMPTS, so no capture cycle has bound and released the
        // service.
        assertTrue(shadowOf(app).getUnboundServiceConnections().isEmpty());

        type(screen, "1111");
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        assertEquals(CameraService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(7, shadowOf(service.get()).getLastForegroundNotificationId());
        // Delivering a start command lets the service take and save the photo.
        service.startCommand(0, 1);
        File[] photos = folder.listFiles();
        assertEquals(1, photos.length);
        assertTrue(photos[0].getName().endsWith(".jpg"));
        assertTrue(holder().getLong("LAST_SELFIE_TIME", 0) > 0);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        type(screen, "1111");
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        holder().edit().putLong("LAST_SELFIE_TIME", System.currentTimeMillis() - 31000).commit();
        type(screen, "1111");
        assertEquals(2, shadowOf(app).getUnboundServiceConnections().size());
    }
}
