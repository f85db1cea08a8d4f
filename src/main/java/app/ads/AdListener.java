package app.ads;

import app.intruder.AdCloseListener;

/**
 * The splash screen's ad events: the interstitial loaded or failed to load, and it was closed.
 */
public interface AdListener extends AdCloseListener {
    void onAdLoaded();

    void onSplashReady();
}
