package ads;

import android.view.View;

import app.ads.NativeAdHelper;

import com.google.android.gms.ads.LoadAdError;

/**
 * Native ad load failure for any of the four native loaders: the loader stops loading and the
 * screen's ad container is hidden. The mode is not needed.
 */
public final class NativeAdListener extends com.google.android.gms.ads.AdListener {
    public final Object loader;

    public NativeAdListener(Object loader, int mode) {
        this.loader = loader;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        View container;
        if (loader instanceof NativeAdsLoader) {
            ((NativeAdsLoader) loader).isLoading = false;
            container = ((NativeAdsLoader) loader).adContainer;
        } else if (loader instanceof InterstitialAds) {
            ((InterstitialAds) loader).isLoading = false;
            container = ((InterstitialAds) loader).adContainer;
        } else if (loader instanceof NativeAdManager) {
            ((NativeAdManager) loader).isLoading = false;
            container = null;
        } else {
            container = ((NativeAdHelper) loader).container;
        }
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }
}
