// Stand-in for the User Messaging Platform (consent): shows the form if one is required; none is, so the dismiss listener gets no error.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

public final class zzbl implements Runnable {
    private final r2.a_2 listener;

    public zzbl(Activity activity, r2.a_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(null);
    }
}
