package app.ads;

import android.app.Activity;

import ads.InterstitialLoadCallback;

import app.intruder.AdCloseListener;
import app.intruder.AdConfig;
import app.prefs.AppUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Caches one interstitial and shows it between screens. A show always ends in the listener's
 * onAdClosed: after the ad is dismissed or fails to show, and at once when no ad is cached or the
 * user is premium, so the step behind the ad goes on.
 */
public final class AdManager {
    public static AdManager instance;
    public static InterstitialAd interstitialAd;

    public Activity activity;
    public AdListener callback;
    public FirebaseAnalytics analytics;
    public boolean isLoading;
    public boolean isShowing;
    public boolean isResumed;
    // Switched off before the app is left for the store page or the ringtone picker.
    public boolean resumeAdEnabled = true;
    public boolean suppressed;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Requests an interstitial unless one is cached or loading, or the user is premium.
     */
    public final void load() {
        if (interstitialAd != null || isLoading || AppUtils.isPremium()) {
            return;
        }
        isLoading = true;
        InterstitialAd.load(activity, AdConfig.getInstance().featureAdUnitId, new AdRequest.Builder().build(),
                new InterstitialLoadCallback(this, 0));
    }

    public final void logEvent() {
        if (analytics != null) {
            analytics.logEvent("app_open", null);
        }
    }

    public final void showInterstitial(Activity activity, AdCloseListener listener) {
        if (interstitialAd == null || isShowing || AppUtils.isPremium()) {
            listener.onAdClosed();
            return;
        }
        this.activity = activity;
        isShowing = true;
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                onClosed(listener);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                onClosed(listener);
            }
        });
        interstitialAd.show(activity);
    }

    // A shown ad is used up: the listener goes on and the next ad is requested.
    private void onClosed(AdCloseListener listener) {
        interstitialAd = null;
        isShowing = false;
        listener.onAdClosed();
        load();
    }
}
