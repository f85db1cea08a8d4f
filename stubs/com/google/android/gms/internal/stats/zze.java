// Stand-in for Play services stats (internal): the type of zzh's default factory, which nothing calls.
package com.google.android.gms.internal.stats;

public interface zze {
}
