// Stand-in for Play services location internals: names the location API.
package com.google.android.gms.internal.location;

import com.google.android.gms.common.api.Api;

public final class zzbi {
    public static final Api zzb = new Api();
}
