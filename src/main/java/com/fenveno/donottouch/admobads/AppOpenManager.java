/*
 * Loads and shows an app-open ad when the app comes back to the foreground. The constructor
 * registers for activity callbacks, which keep currentActivity pointing at the latest started or
 * resumed activity, and for process lifecycle events, whose ON_START runs onStart. onStart shows
 * the cached ad in currentActivity when every guard passes, and otherwise may call loadAd. The
 * load callback in loadAd stores the ad and its load time, and isAdAvailable treats that ad as
 * usable for four hours.
 */
package com.fenveno.donottouch.admobads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenveno.donottouch.R;

import ads.AppOpenContentCallback;

import java.util.Date;

import app.prefs.AppUtils;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String LOG_TAG = "AppOpenManager";
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public Activity currentActivity;
    public final ApplicationClass application;
    /**
     * Static, so one flag is shared by all instances; while it is true, onStart shows nothing and
     * calls loadAd instead.
     */
    public static boolean isShowingAd;
    public int loadCount = 0;
    /**
     * Milliseconds since the epoch at the last successful load, and 0 before that; isAdAvailable
     * also checks appOpenAd, so the zero is never judged alone.
     */
    public long loadTime = 0;
    public FirebaseAnalytics firebaseAnalytics;

    public AppOpenManager(ApplicationClass application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(application);
    }

    public void loadAd() {
        // Skip loading while a fresh ad is available or loadCount is positive.
        if (isAdAvailable() || loadCount > 0) {
            return;
        }
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        super.onAdLoaded(ad);
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }
                };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                application, application.getResources().getString(R.string.app_open_ad_id), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Example: for an ad loaded 5 hours ago the difference is 18,000,000 ms, which is not
        // below 3,600,000 × 4 = 14,400,000, so the ad counts as stale.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /** Check if a loaded ad exists that is less than four hours old. */
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // getLocalClassName drops the package prefix, so these three strings must match activity
        // paths relative to the app package, and no ad is shown over those activities;
        // currentActivity is dereferenced here, so an activity must have started first.
        if (loadCount < 1 && !isShowingAd && isAdAvailable() && !AppUtils.getBoolean(application,"notAllowed") && !currentActivity.getLocalClassName().equalsIgnoreCase("activities.SplashActivity") && !currentActivity.getLocalClassName().equalsIgnoreCase("activities.StopRingingActivity") && !currentActivity.getLocalClassName().equalsIgnoreCase("activities.PremiumActivity")) {
            Log.d(LOG_TAG, "Will show ad.");
            appOpenAd.setFullScreenContentCallback(new AppOpenContentCallback(this));
            appOpenAd.show(currentActivity);
        } else if (isShowingAd || !isAdAvailable()) {
            loadAd();
        }
        Log.d(LOG_TAG, "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Do Nothing.
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Do Nothing.
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Do Nothing.
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The destruction of any activity clears the reference, even if it is not the current one;
        // the next start or resume sets it again.
        currentActivity = null;
    }
}
