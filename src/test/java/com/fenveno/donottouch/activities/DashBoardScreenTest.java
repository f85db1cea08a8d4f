/*
 * Robolectric tests of the dashboard and of the drawer and exit screens it opens, checked through
 * the intents each activity starts. start builds an activity, idles the main looper and then
 * clears what was started during creation, so next only sees what the tap under test started. next
 * pops one intent per call, and a second call returns the following intent or null. Screens
 * reached from the dashboard are built from the exact intent it started. The shadow application
 * and package manager stand in for granted permissions, resolvers and activity checks.
 */
package com.fenveno.donottouch.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RatingBar;

import com.fenveno.donottouch.AppTestRunner;
import com.fenveno.donottouch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdManager;
import app.prefs.AppUtils;
import json.ToneSerializer;
import tones.ToneData;

@RunWith(AppTestRunner.class)
public class DashBoardScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Idling before the clear lets startup posts run first, so their starts are discarded too and
     * do not leak into the first assertion.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The dashboard's permission request is a started intent too.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    private DashBoardScreen dash() {
        return start(DashBoardScreen.class, new Intent(app, DashBoardScreen.class));
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Fails with a NullPointerException when nothing was started, which makes a missing navigation
     * fail loudly.
     */
    private static String opened(Activity activity) {
        return next(activity).getComponent().getClassName();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    // Job 1: each card opens its screen at once (no ad), taps work again after each; the first
    // visit stores the default tones.
    @Test
    public void cardsOpenTheirScreensAndTapsWorkAgain() {
        DashBoardScreen dash = dash();
        // The first visit stores four tone slots of 6 as JSON under toneFor, read back here
        // through ToneSerializer.
        ToneData tones = (ToneData) new ToneSerializer().fromJson(AppUtils.getString(dash, "toneFor", null));
        assertArrayEquals(new int[]{6, 6, 6, 6}, new int[]{tones.motionTone, tones.pocketTone, tones.unplugTone, tones.fullChargeTone});
        // cards and screens are parallel arrays, so index i in one pairs with index i in the
        // other; adding a card needs an entry in both.
        int[] cards = {R.id.cardOne, R.id.cardTwo, R.id.cardThree, R.id.cardFour, R.id.cardSix, R.id.cardSeven, R.id.cardEight};
        Class<?>[] screens = {ChargerDetectionActivity.class, MotionDetectionScreen.class, FullBatteryDetection.class,
                IntruderScreen.class, PocketSnatchingDetection.class, PremiumActivity.class, PermissionScreen.class};
        for (int i = 0; i < cards.length; i++) {
            click(dash, cards[i]);
            assertEquals(screens[i].getName(), opened(dash));
            // clickEnabled is still true after each open, so the next card in the loop is not
            // blocked and the same dashboard instance serves every tap.
            assertTrue(dash.clickEnabled);
        }
        // cardEight opens the permission screen until fine location is granted, then opens the
        // tracker screen instead.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click(dash, R.id.cardEight);
        assertEquals(GPSPhoneTracker.class.getName(), opened(dash));
    }

    // Job 2
    @Test
    public void toolbarOpensDrawerAndPremium() {
        DashBoardScreen dash = dash();
        // The toolbar's navigation listener is called directly rather than through a view click.
        dash.binding.toolbar.navigationOnClickListener.onClick(dash.binding.toolbar);
        assertEquals(DrawerScreen.class.getName(), opened(dash));
        assertEquals(R.anim.slide_in_left, shadowOf(dash).getPendingTransitionEnterAnimationResourceId());
        // The premium item is fired through performIdentifierAction, the same path a menu
        // selection takes.
        dash.binding.toolbar.getMenu().performIdentifierAction(R.id.action_premium, 0);
        assertEquals(PremiumActivity.class.getName(), opened(dash));
    }

    // Job 3: rate dialog (from tvSend and ivImage), the feedback mail dialog, and the strip stays
    // hidden afterwards.
    @Test
    public void feedbackStripOpensRateAndMailDialogs() {
        DashBoardScreen dash = dash();
        // The strip is visible on a fresh install, and tapping tvSend hides it before the rate
        // dialog appears.
        assertEquals(View.VISIBLE, dash.findViewById(R.id.linFeedBack).getVisibility());
        click(dash, R.id.tvSend);
        assertEquals(View.GONE, dash.findViewById(R.id.linFeedBack).getVisibility());
        Dialog rate = ShadowDialog.getLatestDialog();
        // btRate dismisses the dialog and opens the store page with ACTION_VIEW.
        rate.findViewById(R.id.btRate).performClick();
        assertFalse(rate.isShowing());
        Intent store = next(dash);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.fenveno.donottouch", store.getDataString());
        click(dash, R.id.ivImage);
        rate = ShadowDialog.getLatestDialog();
        // Cancel dismisses the second rate dialog, opened from ivImage, without starting anything.
        rate.findViewById(R.id.tvCancel).performClick();
        assertFalse(rate.isShowing());
        assertNull(next(dash));

        // The mail dialog closes once Open Email is pressed, and its intent carries the mailto
        // address and a fixed subject.
        AlertDialog mail = openMailDialog(dash);
        assertEquals("Help us Improve our app", shadowOf(mail).getTitle().toString());
        assertFalse(mail.isShowing());
        Intent intent = next(dash);
        assertEquals(Uri.parse("mailto:support@company.example"), intent.getData());
        assertEquals("Feedback. Please explain your issue.", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        // With activity checks on and nothing able to handle the mail intent, the start fails and
        // the dashboard shows a toast instead of crashing. The checks are turned off again so the
        // rest of the test is not affected.
        shadowOf(app).checkActivities(true);
        openMailDialog(dash);
        assertEquals("Activity not found.", ShadowToast.getTextOfLatestToast());
        shadowOf(app).checkActivities(false);

        // The hidden strip is saved as isEnableRateUsLay false in the default preferences, so a
        // freshly built dashboard starts with it already gone.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isEnableRateUsLay", true));
        assertEquals(View.GONE, dash().findViewById(R.id.linFeedBack).getVisibility());
    }

    // ivClose's dialog, answered with Open Email.
    private static AlertDialog openMailDialog(DashBoardScreen dash) {
        // Idling after the click lets the dismissal and the start finish before the caller checks
        // them.
        click(dash, R.id.ivClose);
        AlertDialog mail = (AlertDialog) ShadowDialog.getLatestDialog();
        mail.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return mail;
    }

    // Job 3: the permission strip.
    @Test
    public void permissionStripAsksOrHides() {
        DashBoardScreen dash = dash();
        // Each allow button requests only its own permission. Deny hides the strip and leaves the
        // cards clickable.
        click(dash, R.id.btPermissionAllow);
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(dash).getLastRequestedPermission().requestedPermissions);
        click(dash, R.id.btPermissionAllowFlash);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(dash).getLastRequestedPermission().requestedPermissions);
        click(dash, R.id.btPermissionDeny);
        assertEquals(View.GONE, dash.findViewById(R.id.linPermission).getVisibility());
        assertTrue(dash.clickEnabled);
    }

    // Job 4 (a premium user leaves at once: PremiumActivityTest).
    @Test
    public void backOpensExitDialog() {
        DashBoardScreen dash = dash();
        // Back opens the exit screen without finishing the dashboard, so Stay can return to it.
        dash.onBackPressed();
        assertEquals(ExitDialogScreen.class.getName(), opened(dash));
        assertFalse(dash.isFinishing());
    }

    // Job 5: drawer rows, opened as the dashboard opens the drawer.
    @Test
    public void drawerRowsOpenTheirScreens() {
        DashBoardScreen dash = dash();
        // The captured entry intent is reused below to build a second drawer.
        dash.binding.toolbar.navigationOnClickListener.onClick(dash.binding.toolbar);
        Intent entry = next(dash);
        DrawerScreen drawer = start(DrawerScreen.class, entry);
        click(drawer, R.id.drawerShare);
        // The text intent is nested under EXTRA_INTENT and carries the store link; sharing leaves
        // the drawer open.
        Intent share = next(drawer).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.fenveno.donottouch", share.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(drawer.isFinishing());
        int[] rows = {R.id.drawerCharger, R.id.drawerMotion, R.id.drawerPocket, R.id.drawerGuide, R.id.drawerLanguage};
        Class<?>[] screens = {ChargerDetectionActivity.class, MotionDetectionScreen.class, PocketSnatchingDetection.class,
                OnBoardingScreen.class, LanguagesActivity.class};
        // Every row in this loop finishes the drawer. resetIsFinishing clears that flag so the
        // next row can be checked on the same instance.
        for (int i = 0; i < rows.length; i++) {
            click(drawer, rows[i]);
            Intent intent = next(drawer);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertTrue(drawer.isFinishing());
            shadowOf(drawer).resetIsFinishing();
            if (rows[i] == R.id.drawerLanguage) {
                // The language row uses exactly NEW_TASK and CLEAR_TOP with no other flags; the
                // equality check would fail on any extra flag.
                assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
            }
        }
        // Rate opens the store page, and More Apps opens a view intent and finishes the drawer.
        click(drawer, R.id.drawerRate);
        assertEquals("https://play.google.com/store/apps/details?id=com.fenveno.donottouch", next(drawer).getDataString());
        click(drawer, R.id.drawerMoreApps);
        assertEquals(Intent.ACTION_VIEW, next(drawer).getAction());
        assertTrue(drawer.isFinishing());

        // A second drawer built from the same entry checks that its toolbar navigation closes it
        // with an enter animation.
        DrawerScreen other = start(DrawerScreen.class, entry);
        other.binding.toolBar.navigationOnClickListener.onClick(other.binding.toolBar);
        assertTrue(other.isFinishing());
        assertEquals(2130772017, shadowOf(other).getPendingTransitionEnterAnimationResourceId());
    }

    // Job 6: the exit dialog's buttons, opened as Back opens it.
    @Test
    public void exitDialogButtons() {
        DashBoardScreen dash = dash();
        dash.onBackPressed();
        Intent entry = next(dash);
        ExitDialogScreen exit = start(ExitDialogScreen.class, entry);
        // The full-battery button opens that screen straight from the exit dialog.
        click(exit, R.id.btnFullBattery);
        assertEquals(FullBatteryDetection.class.getName(), opened(exit));
        click(exit, R.id.privacyLayout);
        assertEquals(Intent.ACTION_VIEW, next(exit).getAction());
        click(exit, R.id.feedbackLayout);
        assertEquals("mailto:support@company.example", next(exit).getDataString());
        click(exit, R.id.shareLayout);
        assertEquals(Intent.ACTION_SEND, ((Intent) next(exit).getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // With no handler for plain-text sends, this layout opens a web sharer link. Once a
        // handler from the social app's package is registered, the send intent is addressed to
        // that package instead.
        click(exit, R.id.facebookLayout);
        assertEquals("https://www.facebook.com/sharer/sharer.php?u=https://www.facebook.com/examplepage", next(exit).getDataString());
        ResolveInfo facebook = new ResolveInfo();
        facebook.activityInfo = new ActivityInfo();
        facebook.activityInfo.packageName = "com.facebook.katana";
        facebook.activityInfo.name = "Share";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), facebook);
        click(exit, R.id.facebookLayout);
        assertEquals("com.facebook.katana", next(exit).getPackage());

        // A rating of 3 starts nothing. A rating of 4 opens the store page and turns
        // resumeAdEnabled off, which the test then turns back on.
        RatingBar rating = exit.findViewById(R.id.ratingBar);
        rating.setRating(3);
        assertNull(next(exit));
        rating.setRating(4);
        assertEquals("https://play.google.com/store/apps/details?id=com.fenveno.donottouch", next(exit).getDataString());
        assertFalse(AdManager.getInstance().resumeAdEnabled);
        AdManager.getInstance().resumeAdEnabled = true;

        // Stay finishes the dialog screen. Exit is checked on a fresh instance because the first
        // one is already finishing.
        click(exit, R.id.btnStay);
        assertTrue(exit.isFinishing());
        ExitDialogScreen again = start(ExitDialogScreen.class, entry);
        click(again, R.id.btnExit);
        assertTrue(again.isFinishing());
    }

    // Job 8: with no Play Store the review request fails, nothing is marked shown, and the
    // dashboard goes on.
    @Test
    public void reviewRequestFailsAndDashboardGoesOn() {
        // The flag is set in the AppUtils store before dash() so it is already there while the
        // screen is created.
        AppUtils.getInstance().putBoolean("isShowReviewDialog", true);
        DashBoardScreen dash = dash();
        assertFalse(dash.isFinishing());
        // The shown marker is read straight from the SharedPreferences held in AppUtils' target,
        // and it stays false when the request fails.
        assertFalse(((SharedPreferences) AppUtils.getInstance().target).getBoolean("isShowReviewDialogShown", false));
        click(dash, R.id.cardOne);
        assertEquals(ChargerDetectionActivity.class.getName(), opened(dash));
    }

    // Job 9: POST_NOTIFICATIONS is asked for, but not once the rationale says the user declined.
    @Test
    public void notificationPermissionAskedUnlessRationale() {
        // The request made at startup uses request code 112 and asks for POST_NOTIFICATIONS alone.
        ShadowActivity.PermissionsRequest request = shadowOf(dash()).getLastRequestedPermission();
        assertEquals(112, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);
        // Once a rationale is reported for that permission, a newly built dashboard makes no
        // request at all.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        assertNull(shadowOf(dash()).getLastRequestedPermission());
    }
}
