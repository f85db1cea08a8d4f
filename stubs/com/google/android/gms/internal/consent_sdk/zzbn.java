// Stand-in for the User Messaging Platform (consent): the form loader; no form is needed, so it reports that on the main looper.
package com.google.android.gms.internal.consent_sdk;

import android.os.Handler;
import android.os.Looper;

public final class zzbn {
    public void zzb(zzbl onLoaded, zzbm onFailed) {
        new Handler(Looper.getMainLooper()).post(onLoaded);
    }
}
