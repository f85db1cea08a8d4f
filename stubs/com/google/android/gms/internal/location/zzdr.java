// Stand-in for Play services location internals: holds a location listener holder; nothing uses one here.
package com.google.android.gms.internal.location;

import com.google.android.gms.common.api.internal.ListenerHolder;

public interface zzdr {
    ListenerHolder zza();

    void zzb(ListenerHolder holder);

    void zzc();
}
