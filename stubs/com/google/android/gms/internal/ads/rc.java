// Stand-in for Google Mobile Ads internals: the logger the app uses (v logs an exception, u takes a value and drops it).
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class rc {
    public static void u(Object value) {
    }

    public static void v(String message, Throwable e, String tag) {
        Log.e(tag, message, e);
    }
}
