/*
 * Robolectric tests follow the way into the app in the order a user meets it: the splash launched
 * like the launcher starts it, its loading bar and Get Started button, the languages list, the
 * onboarding pager and the dashboard. Further tests cover the branches for premium users, a
 * ringing alarm, the privacy link and the app-open ad. Each step reads the intent the previous
 * screen started through the application's shadow, then builds the next activity from that intent.
 * AdConfig, AdManager, BillingService purchases and the default Locale are static state shared
 * across tests, so tearDown resets them after each one.
 */
package com.fenveno.donottouch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.intruder.AdConfig;
import app.intruder.CallbackQueue;
import app.prefs.AppUtils;
import app.purchase.BillingManager;

import billing.BillingService;

import com.android.billingclient.api.Purchase;
import com.fenveno.donottouch.AppTestRunner;
import com.fenveno.donottouch.R;
import com.fenveno.donottouch.admobads.AppOpenManager;
import com.fenveno.donottouch.admobads.ApplicationClass;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The start and the way into the app: splash, languages, onboarding, the app-open ad. */
@RunWith(AppTestRunner.class)
public class SplashActivityTest {
    /**
     * The started intent's flags are masked with this value, so extra flags are allowed but all
     * four must be set.
     */
    private static final int DASHBOARD_FLAGS = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
            | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test object is built, so tearDown can undo the French locale that the
     * languages test applies.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() {
        // Clearing the singletons makes the next getInstance build fresh ones, and emptying owned
        // purchases keeps later tests from starting as premium.
        AdConfig.instance = null;
        AdManager.instance = null;
        BillingService.owned.clear();
        Locale.setDefault(locale);
    }

    // A new process start: the application's onCreate runs again with a new prefs holder.
    private void restart() {
        // Both fields are cleared so onCreate builds a new prefs holder and decides again whether
        // an app-open manager is needed.
        AppUtils.instance = null;
        ApplicationClass.appOpenManager = null;
        ((ApplicationClass) app).onCreate();
    }

    private void notFirstTime() {
        // commit writes synchronously, so the activity built right after sees that this is not the
        // first run.
        app.getSharedPreferences("boolean", 0).edit().putBoolean("firstTime", false).commit();
    }

    // The splash as the launcher starts it, after `seconds` of loading.
    private SplashActivity splash(long seconds) {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() only brings the activity to resumed and visible; the idle call then advances the
        // main looper clock by the given seconds so timed work such as the loading bar completes.
        // With 0 it runs only what is already due.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        return splash;
    }

    private Intent next(Class<?> expected) {
        // Takes the oldest started intent not yet read, so successive calls walk through the
        // screens in order, and checks which activity it targets.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static boolean marked(RecyclerView rows, int row) {
        ImageView icon = rows.getChildAt(row).findViewById(R.id.language_icon);
        // Drawables loaded from the same resource share a constant state, so equality with
        // R.drawable.select tells whether the row shows the selection icon.
        return icon.getDrawable().getConstantState() == rows.getResources().getDrawable(R.drawable.select).getConstantState();
    }

    @Test
    public void startShowsTheBarThenGetStarted() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // The activity stops short of visible so its state before the loading finishes can be
        // checked.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch)
                .create().start().resume();
        SplashActivity splash = controller.get();
        assertTrue(splash.progressAnimator.isRunning());
        assertEquals(View.VISIBLE, splash.binding.loadingLayout.getVisibility());
        assertEquals(View.GONE, splash.binding.getStartedButton.getVisibility());
        controller.visible();
        // After 15 seconds the bar is done: the button shows and the progress bar is gone.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, splash.binding.getStartedButton.getVisibility());
        assertEquals(View.GONE, splash.binding.progressBar.getVisibility());
        // Consent needs no form, so ads may be requested; the interstitial load found no fill.
        assertTrue(AppUtils.getBoolean(app, "AdmobConsentFormPManagement"));
        assertNull(AdManager.interstitialAd);
        assertFalse(AdManager.getInstance().isLoading);
        // The application: app-open manager, vibrator hand-off, billing connection.
        assertNotNull(ApplicationClass.appOpenManager);
        assertTrue(CallbackQueue.getInstance().payload instanceof Vibrator);
        assertTrue(((BillingService) BillingManager.instance.billingService).isReady());
    }

    @Test
    public void firstGetStartedOpensLanguagesWhoseApplyOpensOnboarding() {
        // Fifteen seconds is enough for the bar to finish, as the first test shows.
        SplashActivity splash = splash(15);
        splash.binding.getStartedButton.performClick();
        // The first click records the privacy policy flag and finishes the splash.
        assertTrue(app.getSharedPreferences("boolean", 0).getBoolean("PrivacyPolicy", false));
        assertTrue(splash.isFinishing());
        LanguagesActivity languages = Robolectric.buildActivity(LanguagesActivity.class, next(LanguagesActivity.class))
                .setup().get();
        RecyclerView rows = languages.findViewById(R.id.rvLanguages);
        // Row 0 is marked by default, and a tap on row 2 moves the mark there.
        assertTrue(marked(rows, 0));
        rows.getChildAt(2).performClick();
        assertFalse(marked(rows, 0));
        assertTrue(marked(rows, 2));
        languages.findViewById(R.id.btnApply).performClick();
        // Apply saves row 2's code "fr", sets the default locale, and on a first run opens
        // onboarding with the dashboard flags.
        assertEquals("fr", PreferenceManager.getDefaultSharedPreferences(app).getString("lang", null));
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertEquals(DASHBOARD_FLAGS, next(OnBoardingScreen.class).getFlags() & DASHBOARD_FLAGS);
        assertTrue(languages.isFinishing());
    }

    @Test
    public void languagesMarkTheSavedOneAndLaterApplyOpensDashboard() {
        notFirstTime();
        // With "de" saved, row 3 is marked instead of row 0.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("lang", "de").commit();
        LanguagesActivity languages = Robolectric.setupActivity(LanguagesActivity.class);
        RecyclerView rows = languages.findViewById(R.id.rvLanguages);
        assertFalse(marked(rows, 0));
        assertTrue(marked(rows, 3));
        languages.findViewById(R.id.btnApply).performClick();
        // Opened from the drawer over the dashboard: that one is brought back, not a second one.
        assertEquals(DASHBOARD_FLAGS, next(DashBoardScreen.class).getFlags() & DASHBOARD_FLAGS);
    }

    @Test
    public void onboardingShowsFourPagesAndNextOrSkipOpensDashboard() {
        OnBoardingScreen onboarding = Robolectric.setupActivity(OnBoardingScreen.class);
        // Creating onboarding clears the firstTime flag; the default of true is not returned, so
        // the flag is stored false.
        assertFalse(app.getSharedPreferences("boolean", 0).getBoolean("firstTime", true));
        // The pager's first child is the RecyclerView that holds its pages, and all four pages are
        // laid out here.
        RecyclerView pages = (RecyclerView) onboarding.binding.viewPager.getChildAt(0);
        assertEquals(4, pages.getChildCount());
        String[] titles = app.getResources().getStringArray(R.array.onboarding_titles);
        String[] texts = app.getResources().getStringArray(R.array.onboarding_descriptions);
        assertEquals(titles[3], ((TextView) pages.getChildAt(3).findViewById(R.id.title)).getText().toString());
        assertEquals(texts[3], ((TextView) pages.getChildAt(3).findViewById(R.id.subtitle)).getText().toString());
        // Next clicks on pages 0 to 2 only advance the pager and start nothing; the click on the
        // last page opens the dashboard.
        for (int page = 1; page < 4; page++) {
            onboarding.binding.btnNext.performClick();
            assertEquals(page, onboarding.binding.viewPager.getCurrentItem());
        }
        assertNull(shadowOf(app).getNextStartedActivity());
        onboarding.binding.btnNext.performClick();
        assertEquals(DASHBOARD_FLAGS, next(DashBoardScreen.class).getFlags() & DASHBOARD_FLAGS);
        assertTrue(onboarding.isFinishing());

        // Skip opens the dashboard from the first page.
        OnBoardingScreen skipped = Robolectric.setupActivity(OnBoardingScreen.class);
        skipped.binding.btnSkip.performClick();
        next(DashBoardScreen.class);
        assertTrue(skipped.isFinishing());
    }

    @Test
    public void laterGetStartedOpensDashboardOrOnboardingAsPurchaseIsOffered() {
        // On a later start Get Started goes to the dashboard, and once purchaseEnabled is true it
        // goes to onboarding instead.
        notFirstTime();
        splash(15).binding.getStartedButton.performClick();
        next(DashBoardScreen.class);
        AdConfig.getInstance().purchaseEnabled = true;
        splash(15).binding.getStartedButton.performClick();
        next(OnBoardingScreen.class);
    }

    @Test
    public void premiumUserGetsTheShortBarNoAdsAndTheDashboard() throws Exception {
        // Play owns a paid purchase: the next start restores it, and the one after has no app-open manager.
        BillingService.owned.add(new Purchase("{\"purchaseToken\":\"t\",\"purchaseState\":0}", ""));
        // The first restart restores the owned purchase as premium, and the second starts without
        // an app-open manager.
        restart();
        assertTrue(AppUtils.isPremium());
        restart();
        assertNull(ApplicationClass.appOpenManager);
        notFirstTime();
        AdConfig.getInstance().purchaseEnabled = true;
        SplashActivity splash = splash(0);
        // The premium path uses a 3000 ms animator, so 4 seconds of idling is enough for the
        // button to show.
        assertEquals(3000, splash.progressAnimator.getDuration());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, splash.binding.getStartedButton.getVisibility());
        // No ad callback is registered and the consent flag stays false, so premium skips consent
        // and ads.
        assertNull(AdManager.getInstance().callback);
        assertFalse(AppUtils.getBoolean(app, "AdmobConsentFormPManagement"));
        // Unlike the previous test, purchaseEnabled here still leads to the dashboard, because the
        // user is premium.
        splash.binding.getStartedButton.performClick();
        next(DashBoardScreen.class);
    }

    @Test
    public void ringingAlarmOpensStopRingingOrThePinLogin() {
        // With isRinging set, the splash goes straight to StopRingingActivity in a new task with
        // showSplash, without waiting for the bar, and finishes itself.
        AppUtils.putBoolean(app, "isRinging", true);
        SplashActivity splash = splash(0);
        Intent stop = next(StopRingingActivity.class);
        assertTrue(stop.getBooleanExtra("showSplash", false));
        assertTrue((stop.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(splash.isFinishing());

        // With the lock enabled, the same ringing start goes to the PIN login instead.
        app.getSharedPreferences("IS_LOCK_ENABLE", 0).edit().putBoolean("IS_LOCK_ENABLE", true).commit();
        splash(0);
        Intent lock = next(LockScreenActivity.class);
        assertEquals("log_in", lock.getStringExtra("pin_flag"));
        assertTrue(lock.getBooleanExtra("showSplash", false));
    }

    @Test
    public void privacyLinkOpensThePrivacyPage() {
        splash(0).findViewById(R.id.tv_privacy_policy).performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Only the view action and a web scheme are checked, not the address itself.
        assertTrue(view.getDataString().startsWith("http"));
    }

    @Test
    public void appOpenAdIsLoadedEachTimeTheAppComesToTheForegroundAndNeverShows() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() brings the app to the foreground once, which starts the first ad load.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        AppOpenManager manager = ApplicationClass.appOpenManager;
        Object firstLoad = manager.loadCallback;
        assertNotNull(firstLoad);
        // Going to the background and coming back starts a new load, seen as a different callback
        // object.
        controller.pause().stop();
        controller.restart().start().resume();
        assertNotSame(firstLoad, manager.loadCallback);
        // With no fill after 15 seconds, no ad is held and none is marked as showing.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertNull(manager.appOpenAd);
        assertFalse(AppOpenManager.isShowingAd);
    }
}
