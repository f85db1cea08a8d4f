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
 * Loads and caches the onboarding screen's native ad. OnBoardingScreen sets the container and shows
 * the cached ad, or loads one itself.
 */
public final class NativeAdsLoader {
    public static NativeAdsLoader instance;
    public static NativeAd nativeAd;
    public static NativeAdView nativeAdCache;

    public Activity activity;
    public boolean shouldShow;
    public FrameLayout adContainer;
    public boolean isLoading;

    public static NativeAdsLoader getInstance() {
        if (instance == null) {
            instance = new NativeAdsLoader();
        }
        return instance;
    }

    // Preloads the ad into the cache; nothing is shown until the onboarding screen asks for it.
    public final void loadAd(Activity activity, String adUnitId) {
        this.activity = activity;
        if (nativeAd != null || isLoading || AppUtils.isPremium()) {
            return;
        }
        isLoading = true;
        new AdLoader.Builder(activity, adUnitId).forNativeAd(new CallbackDispatcher(11, this, null))
                .withAdListener(new NativeAdListener(this, 0)).build().loadAd(new AdRequest.Builder().build());
    }

    public final void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setNativeAd(nativeAd);
    }
}
