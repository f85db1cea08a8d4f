// Stand-in for Google Mobile Ads internals: a listener of zzaqj values; nothing calls it here.
package com.google.android.gms.internal.ads;

public interface zzaqe {
    void zza(zzaqj value);
}
