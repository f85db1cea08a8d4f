/*
 * Handles the outcome of a consent-information update for SplashActivity. On failure it goes
 * straight to loading the interstitial ad; on success it either skips the form, when ads may
 * already be requested, or loads the consent form. ConsentFormCallback then decides what follows
 * once the form is dismissed.
 */
package app.listeners;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzbl;
import com.google.android.gms.internal.consent_sdk.zzbm;
import com.google.android.gms.internal.consent_sdk.zzbn;
import com.google.android.gms.internal.consent_sdk.zzcr;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.fenveno.donottouch.activities.SplashActivity;

public final class ConsentCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final SplashActivity activity;

    public ConsentCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError requestConsentError) {
        SplashActivity splashActivity = this.activity;
        splashActivity.loadInterstitialAd();
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        SplashActivity splashActivity = this.activity;
        ConsentFormCallback consentFormCallback = new ConsentFormCallback(splashActivity);
        // Calling onConsentFormDismissed(null) directly reuses the dismissal path, so both
        // outcomes end in loadInterstitialAd.
        if (zza.zza(splashActivity).zzb().canRequestAds()) {
            consentFormCallback.onConsentFormDismissed(null);
            return;
        }
        zzbn formLoader = zza.zza(splashActivity).zzc();
        zzcr.zza();
        formLoader.zzb(new zzbl(splashActivity, consentFormCallback), new zzbm(consentFormCallback));
    }
}
