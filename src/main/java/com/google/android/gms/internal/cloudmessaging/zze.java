/*
 * Builds one l_2 instance with arguments 9 and null at class load and returns it from zza().
 */
package com.google.android.gms.internal.cloudmessaging;

import androidx.work.l_2;

public final class zze {

    private static final zzb zza;
    private static volatile zzb zzb;

    static {
        l_2 defaultInstance = new l_2(9, null);
        zza = defaultInstance;
        zzb = defaultInstance;
    }

    public static zzb zza() {
        return zzb;
    }
}
