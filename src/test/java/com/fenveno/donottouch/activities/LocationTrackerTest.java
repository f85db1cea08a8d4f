/*
 * Robolectric tests for location tracking: the permission screen, the tracker screen with its
 * switch, list and map, the one-shot location worker, and the premium day history with its full
 * map. setUp makes RxJava io work and WorkManager background work run on the calling thread and
 * turns GPS and location permission on; tearDown undoes this and clears EventBus subscribers,
 * owned purchases and the database instance, so each test starts clean. Fixes are stored through
 * LocationTask and read back through AppDatabase's location DAO, the shadow LocationManager
 * supplies fixes and provider state, and "locating" means some listener is registered for updates
 * once the main looper is idle.
 */
package com.fenveno.donottouch.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.work.WorkManager;

import com.android.billingclient.api.Purchase;
import com.fenveno.donottouch.AppTestRunner;
import com.fenveno.donottouch.R;
import com.fenveno.donottouch.dataRepository.AppDatabase;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import billing.BillingService;
import helpers.ServiceHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import location.LocationHelper;
import models.LocationRecord;
import prefs.PrefsHelper;
import tasks.LocationTask;

@RunWith(AppTestRunner.class)
public class LocationTrackerTest {
    /**
     * Fine then coarse, the exact order the permission request is asserted to use.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final long HOUR = 3_600_000L;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every object registered with EventBus during a test, so tearDown can unregister them all.
     */
    private final List<Object> subscribers = new ArrayList<>();
    /**
     * Filled by onRecords with every record list posted on EventBus while this test object is
     * registered.
     */
    public final List<LocationRecord> posted = new ArrayList<>();
    private Executor executor;

    @Before
    public void setUp() {
        // The trampoline scheduler runs io work on the calling thread, so database writes and
        // reads finish before the next assert.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Kept so tearDown can put the original executor back after the direct one is used for the
        // test.
        executor = WorkManager.backgroundExecutor;
        WorkManager.backgroundExecutor = Runnable::run;
        gps(true);
        grant(true);
    }

    @After
    public void tearDown() {
        for (Object subscriber : subscribers) {
            EventBus.getDefault().unregister(subscriber);
        }
        RxJavaPlugins.reset();
        WorkManager.backgroundExecutor = executor;
        BillingService.owned.clear();
        // Closing the database instance keeps records stored in one test from showing in the next.
        AppDatabase.getInstance().close();
    }

    @Subscribe
    public void onRecords(List<LocationRecord> records) {
        posted.addAll(records);
    }

    @Test
    public void permissionScreenAllowAsksThenTurnsTrackingOnOrExplainsARefusal() {
        grant(false);
        PermissionScreen screen = Robolectric.buildActivity(PermissionScreen.class).setup().get();
        screen.findViewById(R.id.allowBtn).performClick();
        // The allow button asks for both location permissions with request code 12.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(12, request.requestCode);
        assertArrayEquals(LOCATION, request.requestedPermissions);
        shadowOf(screen).getNextStartedActivity(); // the system's permission dialog

        // A double refusal opens a "Permissions Required!" dialog, and its positive button leads
        // to this app's settings page without turning tracking on.
        screen.onRequestPermissionsResult(12, LOCATION, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permissions Required!", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertFalse(PrefsHelper.isTrackingEnabled());

        // The permission is granted on the application too, so it agrees with the granted result
        // passed in next.
        grant(true);
        screen.onRequestPermissionsResult(12, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // A grant turns tracking on, starts location updates and closes the screen.
        assertTrue(PrefsHelper.isTrackingEnabled());
        assertTrue(locating());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void permissionScreenSkipOpensTheTrackerAndAGrantSeenOnResumeClosesIt() {
        grant(false);
        PermissionScreen screen = Robolectric.buildActivity(PermissionScreen.class).setup().get();
        screen.findViewById(R.id.skipBtn).performClick();
        assertStarted(GPSPhoneTracker.class, shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
        assertFalse(PrefsHelper.isTrackingEnabled());

        // A second permission screen is kept open through its controller, so a grant made while it
        // is in the background can be seen on its next resume.
        ActivityController<PermissionScreen> controller = Robolectric.buildActivity(PermissionScreen.class).setup();
        assertFalse(controller.get().isFinishing());
        grant(true);
        // Pausing and resuming is enough to notice the grant, turn tracking on and close the
        // screen.
        controller.pause().resume();
        assertTrue(PrefsHelper.isTrackingEnabled());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void trackingSwitchStartsAndStopsTheLocationWorkOrAsksForPermission() {
        // Location is granted by setUp, so the switch can start tracking right away.
        GPSPhoneTracker tracker = tracker();
        assertFalse(locating());
        tap(tracker.trackingSwitch);
        assertTrue(tracker.trackingSwitch.isChecked());
        assertTrue(PrefsHelper.isTrackingEnabled());
        assertTrue(locating());
        tap(tracker.trackingSwitch);
        assertFalse(PrefsHelper.isTrackingEnabled());
        assertFalse(locating());
        assertNull(notification());
        // Fifteen minutes of main looper time pass with no updates restarting, so no later run
        // stays scheduled once tracking is off.
        ShadowLooper.idleMainLooper(15, TimeUnit.MINUTES);
        assertFalse(locating());

        grant(false);
        // Without permission, the switch opens the permission screen and leaves tracking off.
        GPSPhoneTracker denied = tracker();
        tap(denied.trackingSwitch);
        assertStarted(PermissionScreen.class, shadowOf(denied).getNextStartedActivity());
        assertFalse(PrefsHelper.isTrackingEnabled());
    }

    @Test
    public void trackerStartsTrackingOnCreateWhenItIsOnEvenWithGpsOff() {
        // Tracking is on while GPS is off as the tracker opens; once GPS is back, updates are
        // running within fifteen minutes.
        PrefsHelper.setTrackingEnabled(true);
        gps(false);
        tracker();
        gps(true);
        ShadowLooper.idleMainLooper(15, TimeUnit.MINUTES);
        assertTrue(locating());
    }

    @Test
    public void stillLocationWorkerStoresTheFirstFixPostsItAndEnds() {
        // Registered and recorded, so tearDown unregisters it.
        EventBus.getDefault().register(this);
        subscribers.add(this);
        LocationHelper.requestLocation(app);
        assertTrue(locating());
        // The worker shows notification 5 titled "Getting Location" while it waits for a fix.
        assertEquals("Getting Location", notification().extras.getString(Notification.EXTRA_TITLE));
        Calendar time = Calendar.getInstance();
        // Fixed at 12:30 on 5 March 2024, so the stored day key can be checked exactly.
        time.set(2024, Calendar.MARCH, 5, 12, 30, 0);
        shadowOf(locationManager()).simulateLocation(fix(51.5, -0.12, time.getTimeInMillis()));
        idle();
        List<LocationRecord> stored = AppDatabase.getInstance().locationDao().findBetween(0, Long.MAX_VALUE).blockingGet();
        assertEquals(1, stored.size());
        LocationRecord record = stored.get(0);
        assertEquals(51.5, record.latitude, 0);
        assertEquals(-0.12, record.longitude, 0);
        assertEquals(time.getTimeInMillis(), record.time);
        // The record's day key uses "dd, MMM yyyy", here "05, Mar 2024".
        assertEquals("05, Mar 2024", record.date);
        assertEquals(1, posted.size());
        assertEquals(record.id, posted.get(0).id);
        // After the first fix the worker posts the record, stops updates and removes its
        // notification.
        assertFalse(locating());
        assertNull(notification());
    }

    @Test
    public void stillLocationWorkerEndsWithoutARecordWhenGpsGoesOffOrAfterTwoMinutes() {
        LocationHelper.requestLocation(app);
        assertTrue(locating());
        // Turning GPS off ends the worker at once, with no updates and no notification left.
        gps(false);
        assertFalse(locating());
        assertNull(notification());

        gps(true);
        LocationHelper.requestLocation(app);
        // Worked limit: at 119 seconds it is still locating, and at 120 seconds it stops. A fix
        // sent after that is never stored.
        ShadowLooper.idleMainLooper(119, TimeUnit.SECONDS);
        assertTrue(locating());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(locating());
        assertNull(notification());
        shadowOf(locationManager()).simulateLocation(fix(1, 1, new Date().getTime()));
        idle();
        assertTrue(AppDatabase.getInstance().locationDao().findBetween(0, Long.MAX_VALUE).blockingGet().isEmpty());
    }

    @Test
    public void trackerListsAndDrawsTheLastDayAndAddsPostedFixes() {
        GPSPhoneTracker empty = tracker();
        assertEquals(0, empty.recyclerView.getChildCount());
        assertTrue(empty.googleMap.polylines.isEmpty());

        long now = new Date().getTime();
        // Only fixes from the last 24 hours are listed: now minus 24 h 1 min is left out, while
        // minus 23 h and minus 1 h are kept. The route runs oldest first, so latitude 1 comes
        // before 2.
        store(9, 9, now - 24 * HOUR - 60_000);
        store(2, 2, now - HOUR);
        store(1, 1, now - 23 * HOUR);
        GPSPhoneTracker tracker = tracker();
        assertEquals(2, tracker.recyclerView.getChildCount());
        assertRoute(tracker.googleMap, 1, 2);
        // A fix stored while the tracker is open arrives through the posted records and is added
        // to the list and route after idling, without reopening.
        store(3, 3, now);
        idle();
        assertEquals(3, tracker.recyclerView.getChildCount());
        assertRoute(tracker.googleMap, 1, 2, 3);

        // Closed, the tracker no longer takes posted fixes.
        GPSPhoneTracker closed = Robolectric.buildActivity(GPSPhoneTracker.class).setup().destroy().get();
        assertFalse(EventBus.getDefault().isRegistered(closed));
    }

    @Test
    public void historyNeedsPremiumThenListsTodayAndPickedDays() throws Exception {
        // Today at noon with latitude 1, and three days earlier with latitude 5.
        Calendar day = noon(0);
        store(1, 1, day.getTimeInMillis());
        day.add(Calendar.DAY_OF_MONTH, -3);
        store(5, 5, day.getTimeInMillis());
        GPSPhoneTracker tracker = tracker();
        // With no purchase, history is refused with a "Premium feature" dialog and nothing is
        // started.
        tracker.fullHistoryButton.performClick();
        assertEquals("Premium feature", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNull(shadowOf(tracker).getNextStartedActivity());

        // An owned purchase in state 0, which restorePurchases turns into premium access for the
        // button.
        BillingService.owned.add(new Purchase("{\"purchaseToken\":\"t\",\"purchaseState\":0}", ""));
        ServiceHelper.restorePurchases(tracker);
        tracker.fullHistoryButton.performClick();
        Intent history = shadowOf(tracker).getNextStartedActivity();
        assertStarted(SelectedDateRecord.class, history);
        SelectedDateRecord records = Robolectric.buildActivity(SelectedDateRecord.class, history).setup().get();
        // History opens on today, titled in English "dd, MMM yyyy", and lists only today's fix.
        assertEquals(new SimpleDateFormat("dd, MMM yyyy", Locale.ENGLISH).format(new Date()), records.dateText.getText().toString());
        assertLatitudes(records, 1);

        // Picking the day three back lists its single fix, and loadingLay, which holds the empty
        // message, stays hidden.
        pick(day);
        assertLatitudes(records, 5);
        assertEquals(View.GONE, records.findViewById(R.id.loadingLay).getVisibility());
        DatePickerDialog picked = (DatePickerDialog) ShadowDialog.getLatestDialog();
        records.calendarButton.performClick();
        // Each press of the calendar button opens a new picker instead of showing the previous one
        // again.
        assertNotSame(picked, ShadowDialog.getLatestDialog());
        day.add(Calendar.DAY_OF_MONTH, -1);
        pick(day);
        // Four days back has no fixes, so the list is empty and loadingLay shows the "No Location"
        // text.
        assertLatitudes(records);
        assertEquals(View.VISIBLE, records.findViewById(R.id.loadingLay).getVisibility());
        assertEquals("No Location available at the moment", records.locationHelpText.getText().toString());
        records.backButton.performClick();
        assertTrue(records.isFinishing());
    }

    @Test
    public void mapButtonShowsTheDaysRouteOnTheFullMapAndAnEmptyDayAsAnEmptyMap() {
        Calendar day = noon(0);
        // Two fixes a minute apart on today's noon fall on the same day, so they form one
        // two-point route.
        store(1, 1, day.getTimeInMillis());
        store(2, 2, day.getTimeInMillis() + 60_000);
        assertRoute(fullMap(day).googleMap, 1, 2);

        // A day with no fixes still opens the full map, now with no polyline, rather than closing
        // it.
        FullMapActivity empty = fullMap(noon(-10));
        assertFalse(empty.isFinishing());
        assertTrue(empty.googleMap.polylines.isEmpty());
    }

    @Test
    public void notificationLinkOpensTheTracker() {
        LocationHelper.requestLocation(app);
        idle();
        // The notification's intent carries this deep link, and the package manager resolves it to
        // the tracker screen.
        Intent link = shadowOf(notification().contentIntent).getSavedIntent();
        assertEquals("dtmp://phone_location", link.getDataString());
        assertEquals(GPSPhoneTracker.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
    }

    // The day key: a fix goes under the day of its own time, and is found whatever the language is later.
    @Test
    public void aFixIsFiledUnderItsOwnDayWhateverTheLanguage() {
        Calendar time = Calendar.getInstance();
        // 23:59:30 on 5 March plus one minute is 00:00:30 on 6 March, so the two fixes fall on
        // different days.
        time.set(2024, Calendar.MARCH, 5, 23, 59, 30);
        store(1, 1, time.getTimeInMillis());
        time.add(Calendar.MINUTE, 1);
        store(2, 2, time.getTimeInMillis());
        Locale locale = Locale.getDefault();
        // Under a French default locale the day key and header stay English, "06, Mar 2024", and
        // only the second fix is listed; the finally block restores the original locale.
        Locale.setDefault(Locale.FRENCH);
        try {
            SelectedDateRecord records = Robolectric.buildActivity(SelectedDateRecord.class,
                    new Intent(app, SelectedDateRecord.class).putExtra("date", time.getTimeInMillis())).setup().get();
            assertEquals("06, Mar 2024", records.dateText.getText().toString());
            assertLatitudes(records, 2);
        } finally {
            Locale.setDefault(locale);
        }
    }

    /**
     * Opens the history for the given day, presses its map button and builds the full map from the
     * intent that was started.
     */
    private FullMapActivity fullMap(Calendar day) {
        SelectedDateRecord records = Robolectric.buildActivity(SelectedDateRecord.class,
                new Intent(app, SelectedDateRecord.class).putExtra("date", day.getTimeInMillis())).setup().get();
        records.mapButton.performClick();
        Intent intent = shadowOf(records).getNextStartedActivity();
        assertStarted(FullMapActivity.class, intent);
        return Robolectric.buildActivity(FullMapActivity.class, intent).setup().get();
    }

    /**
     * Added to subscribers so tearDown unregisters the tracker from EventBus.
     */
    private GPSPhoneTracker tracker() {
        GPSPhoneTracker tracker = Robolectric.buildActivity(GPSPhoneTracker.class).setup().get();
        subscribers.add(tracker);
        return tracker;
    }

    /**
     * Stores one fix through the same LocationTask the app uses, which also posts the stored
     * records.
     */
    private void store(double latitude, double longitude, long time) {
        new LocationTask(app, Arrays.asList(fix(latitude, longitude, time))).execute();
    }

    private static Location fix(double latitude, double longitude, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(time);
        return location;
    }

    /**
     * Today shifted by days and set to noon; the minutes are kept. Mid-day leaves room for offsets
     * such as +60 s without crossing into another day.
     */
    private static Calendar noon(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        day.set(Calendar.HOUR_OF_DAY, 12);
        return day;
    }

    // Picks the day in the date picker that is showing.
    private static void pick(Calendar day) {
        // The date is set on the picker that is showing, confirmed with its positive button, and
        // the main looper is idled so the list reloads.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    // A finger's tap: the touch reaches the switch's touch listener, and the click toggles it.
    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The up event is 10 ms after the down, and idling afterwards runs the posted click and
        // whatever it queues.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /**
     * Expects exactly one polyline whose points, in order, have the given latitudes.
     */
    private static void assertRoute(GoogleMap map, double... latitudes) {
        assertEquals(1, map.polylines.size());
        List<LatLng> points = map.polylines.get(0).getPoints();
        assertEquals(latitudes.length, points.size());
        for (int i = 0; i < latitudes.length; i++) {
            assertEquals(latitudes[i], points.get(i).latitude, 0);
        }
    }

    /**
     * Checks the shown row count and the adapter's item order by latitude.
     */
    private static void assertLatitudes(SelectedDateRecord records, double... latitudes) {
        assertEquals(latitudes.length, records.recyclerView.getChildCount());
        for (int i = 0; i < latitudes.length; i++) {
            assertEquals(latitudes[i], records.adapter.items.get(i).latitude, 0);
        }
    }

    private static void assertStarted(Class<?> activity, Intent intent) {
        assertEquals(activity.getName(), intent.getComponent().getClassName());
    }

    private boolean locating() {
        // Idling first lets queued starts and stops run before the listeners are checked.
        idle();
        return !shadowOf(locationManager()).getLocationUpdateListeners().isEmpty();
    }

    private Notification notification() {
        // Notification id 5 is the one the location worker posts.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(5);
    }

    private LocationManager locationManager() {
        return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    private void gps(boolean on) {
        // Turns the GPS provider on or off; the worker test shows that turning it off ends a
        // running request.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    private void grant(boolean granted) {
        // Grants or denies both location permissions together on the application.
        if (granted) {
            shadowOf(app).grantPermissions(LOCATION);
        } else {
            shadowOf(app).denyPermissions(LOCATION);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
