// Stand-in for the User Messaging Platform (consent): consent information; an update succeeds on the main looper, no form is required and ads may be requested.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import consent.ConsentParameters;

public final class zzj {
    public void requestConsentInfoUpdate(Activity activity, ConsentParameters parameters, r2.d_2 onSuccess, r2.c_2 onFailure) {
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    public boolean canRequestAds() {
        return true;
    }
}
