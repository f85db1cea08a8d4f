package app.listeners;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzbl;
import com.google.android.gms.internal.consent_sdk.zzbm;
import com.google.android.gms.internal.consent_sdk.zzbn;
import com.google.android.gms.internal.consent_sdk.zzcr;
import com.fenveno.donottouch.activities.SplashActivity;

public final class ConsentCallback implements r2.d_2, r2.c_2 {
    public final SplashActivity activity;

    public ConsentCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onConsentInfoUpdateFailure(r2.g_2 requestConsentError) {
        int i = SplashActivity.INITIAL_STATE;
        SplashActivity splashActivity = this.activity;
        int errorCode = requestConsentError.a;
        splashActivity.loadInterstitialAd();
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        int i = SplashActivity.INITIAL_STATE;
        SplashActivity splashActivity = this.activity;
        ConsentFormCallback consentFormCallback = new ConsentFormCallback(splashActivity);
        if (zza.zza(splashActivity).zzb().canRequestAds()) {
            consentFormCallback.a(null);
            return;
        }
        zzbn formLoader = zza.zza(splashActivity).zzc();
        zzcr.zza();
        formLoader.zzb(new zzbl(splashActivity, consentFormCallback), new zzbm(consentFormCallback));
    }
}
