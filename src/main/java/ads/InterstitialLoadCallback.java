package ads;

import app.ads.AdManager;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Stores a loaded interstitial in AdManager. Mode 1 is the splash's request, which also tells the
 * splash callback that the request has finished.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdManager adManager;
    public final int mode;

    public InterstitialLoadCallback(AdManager adManager, int mode) {
        this.adManager = adManager;
        this.mode = mode;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        AdManager.interstitialAd = interstitialAd;
        adManager.isLoading = false;
        if (mode == 1) {
            adManager.callback.onAdLoaded();
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        adManager.isLoading = false;
        if (mode == 1) {
            adManager.callback.onSplashReady();
        }
    }
}
