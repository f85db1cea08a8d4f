// Stand-in for Play services base internals: the state of a client connection; nothing creates one here.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class b_2 {
    public final Lock x = new ReentrantLock();
    public Bundle t;
    public ConnectionResult u;
    public ConnectionResult v;
    public boolean w;
    public GoogleApiClient.ConnectionCallbacks p;
    public zabz m;

    public static void d(b_2 client) {
    }
}
