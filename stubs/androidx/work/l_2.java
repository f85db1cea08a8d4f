// Stand-in for a library internal: the default factory held by the unused gms internals zze and zzh.
package androidx.work;

public final class l_2 implements com.google.android.gms.internal.cloudmessaging.zzb, com.google.android.gms.internal.stats.zze {

    public l_2(int kind, Object arg) {
    }
}
