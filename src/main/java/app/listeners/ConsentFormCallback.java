/*
 * Runs after the consent form closes, or directly when no form is needed: it records consent in
 * preferences when ads may be requested, and always loads the interstitial ad.
 */
package app.listeners;

import app.prefs.AppUtils;

import com.fenveno.donottouch.activities.SplashActivity;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final SplashActivity activity;

    public ConsentFormCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        SplashActivity splashActivity = this.activity;
        // The flag is only ever set here, never cleared; the null formError from the direct call
        // is ignored.
        if (splashActivity.consentInformation.canRequestAds()) {
            AppUtils.putBoolean(splashActivity.activity, "AdmobConsentFormPManagement", true);
        }
        splashActivity.loadInterstitialAd();
    }
}
