package app.listeners;

import app.prefs.AppUtils;

import com.fenveno.donottouch.activities.SplashActivity;

public final class ConsentFormCallback implements r2.a_2 {
    public final SplashActivity activity;

    public ConsentFormCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    public final void a(r2.g_2 formError) {
        SplashActivity splashActivity = this.activity;
        if (formError != null) {
            int i = SplashActivity.INITIAL_STATE;
        }
        if (splashActivity.consentInformation.canRequestAds()) {
            AppUtils.putBoolean(splashActivity.activity, "AdmobConsentFormPManagement", true);
        }
        splashActivity.loadInterstitialAd();
    }
}
