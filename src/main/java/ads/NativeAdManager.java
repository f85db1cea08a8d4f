package ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Holds the native ad that the splash preloads for the languages screen.
 */
public final class NativeAdManager {
    public static NativeAdManager instance;
    public static NativeAd nativeAd;

    public Context context;
    public boolean isRequested;
    public boolean isLoading;

    public static NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }
}
