package app.ads;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import app.intruder.AdConfig;
import app.prefs.AppUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Loads a banner for the current screen when its flag is on and the user is not premium. A loaded
 * banner is laid over the bottom of the screen; one that fails to load is dropped.
 */
public final class AdLoaderHelper {
    public static AdLoaderHelper instance;

    public Activity activity;
    public boolean adsEnabled;

    public static AdLoaderHelper getInstance() {
        if (instance == null) {
            instance = new AdLoaderHelper();
        }
        return instance;
    }

    // Screens that pass no flag and no unit use the banner settings.
    public final void loadBanner(Activity activity) {
        loadBanner(activity, AdConfig.getInstance().bannerEnabled, AdConfig.getInstance().bannerAdUnitId);
    }

    // For callers that set activity first. Both pass false as the last argument; nothing here
    // depends on it.
    public final void loadBanner(String adUnitId, boolean enabled, boolean flag) {
        loadBanner(activity, enabled, adUnitId);
    }

    public final void loadBanner(Activity activity, boolean enabled, String adUnitId) {
        this.activity = activity;
        this.adsEnabled = enabled;
        if (!enabled || AppUtils.isPremium()) {
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                activity.addContentView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}
