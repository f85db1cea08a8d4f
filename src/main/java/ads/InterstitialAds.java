package ads;

import android.app.Activity;
import android.widget.FrameLayout;

import app.prefs.AppUtils;

import callbacks.CallbackDispatcher;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Despite the name, loads and caches the dashboard's native ad. DashBoardScreen sets the container
 * and shows the cached ad, or loads one itself.
 */
public final class InterstitialAds {
    public static InterstitialAds instance;
    public static NativeAd nativeAd;
    public static NativeAdView cachedView;

    public Activity activity;
    public boolean isRequested;
    public FrameLayout adContainer;
    public boolean isLoading;

    public static InterstitialAds getInstance() {
        if (instance == null) {
            instance = new InterstitialAds();
        }
        return instance;
    }

    // Preloads the ad into the cache; nothing is shown until the dashboard asks for it.
    public final void loadAd(Activity activity, String adUnitId) {
        this.activity = activity;
        isRequested = true;
        if (nativeAd != null || isLoading || AppUtils.isPremium()) {
            return;
        }
        isLoading = true;
        new AdLoader.Builder(activity, adUnitId).forNativeAd(new CallbackDispatcher(8, this, null))
                .withAdListener(new NativeAdListener(this, 0)).build().loadAd(new AdRequest.Builder().build());
    }

    public final void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        adView.setNativeAd(nativeAd);
    }
}
