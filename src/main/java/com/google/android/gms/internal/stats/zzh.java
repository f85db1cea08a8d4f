/*
 * Builds one l_2 instance with arguments 15 and null at class load; zza() returns it.
 */
package com.google.android.gms.internal.stats;

import androidx.work.l_2;

public final class zzh {

    private static final zze zza;
    private static volatile zze zzb;

    static {
        l_2 defaultInstance = new l_2(15, null);
        zza = defaultInstance;
        zzb = defaultInstance;
    }

    public static zze zza() {
        return zzb;
    }
}
