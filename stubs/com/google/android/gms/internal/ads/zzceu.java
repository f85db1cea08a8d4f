// Stand-in for Google Mobile Ads internals: takes zzaqj values; nothing creates one here.
package com.google.android.gms.internal.ads;

public class zzceu {
    public void zzd(zzaqj value) {
    }
}
