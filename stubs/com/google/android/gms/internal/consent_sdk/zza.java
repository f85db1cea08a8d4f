// Stand-in for the User Messaging Platform (consent): the entry point to consent information and the form loader.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public final class zza {
    public static zza zza(Context context) {
        return new zza();
    }

    public zzj zzb() {
        return new zzj();
    }

    public zzbn zzc() {
        return new zzbn();
    }
}
