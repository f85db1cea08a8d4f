package callbacks;

import android.app.Activity;
import android.view.ViewGroup;

import ads.InterstitialAds;
import ads.NativeAdManager;
import ads.NativeAdsLoader;

import app.ads.NativeAdHelper;
import app.intruder.ReviewDialogListener;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import reviewflow.ReviewFlowManager;

/**
 * Mode 1: the dashboard's in-app review request finished. Modes 8 (dashboard), 10 (exit),
 * 11 (onboarding) and 22 (languages, preloaded by the splash): a native ad arrived for that loader.
 */
public final class CallbackDispatcher implements OnCompleteListener, NativeAd.OnNativeAdLoadedListener {
    public final int mode;
    public final Object target;
    public final Object extra;

    public CallbackDispatcher(int mode, Object target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    // On success the review flow is launched and ReviewDialogListener records it as shown. Without
    // the Play Store the request fails and the dashboard goes on.
    @Override
    public final void onComplete(Task task) {
        if (mode == 1 && task.isSuccessful()) {
            ((ReviewFlowManager) target).launchReviewFlow((Activity) extra, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(new ReviewDialogListener());
        }
    }

    // The ad is cached in its loader. When the screen gave an ad view, it is filled and put in the
    // loader's container.
    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdView adView = (NativeAdView) extra;
        ViewGroup container;
        if (mode == 8) {
            InterstitialAds loader = (InterstitialAds) target;
            InterstitialAds.nativeAd = nativeAd;
            loader.isLoading = false;
            if (adView == null || loader.adContainer == null) {
                return;
            }
            loader.populateNativeAd(nativeAd, adView);
            InterstitialAds.cachedView = adView;
            container = loader.adContainer;
        } else if (mode == 10) {
            NativeAdHelper helper = (NativeAdHelper) target;
            if (!helper.active || helper.container == null) {
                return;
            }
            adView.setNativeAd(nativeAd);
            container = helper.container;
        } else if (mode == 11) {
            NativeAdsLoader loader = (NativeAdsLoader) target;
            NativeAdsLoader.nativeAd = nativeAd;
            loader.isLoading = false;
            if (adView == null || loader.adContainer == null) {
                return;
            }
            loader.populateNativeAdView(nativeAd, adView);
            NativeAdsLoader.nativeAdCache = adView;
            container = loader.adContainer;
        } else {
            NativeAdManager.nativeAd = nativeAd;
            ((NativeAdManager) target).isLoading = false;
            return;
        }
        container.removeAllViews();
        container.addView(adView);
    }
}
