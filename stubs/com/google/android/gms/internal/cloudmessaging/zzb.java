// Stand-in for Play services cloud messaging (internal): the type of zze's default factory, which nothing calls.
package com.google.android.gms.internal.cloudmessaging;

public interface zzb {
}
