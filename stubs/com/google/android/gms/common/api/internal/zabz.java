// Stand-in for Play services base internals: connection events of a client; nothing sends them here.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public interface zabz {
    void zaa(ConnectionResult result);

    void zab(Bundle hint);

    void zac(int cause, boolean lost);
}
