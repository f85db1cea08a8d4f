// Stand-in for Play Billing: logging, and the response code and message of a Play answer; there is no Play Store, so no answer comes and the code is ERROR (6).
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

public final class zzb {
    public static void zzk(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void zzl(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }

    public static int zzb(Bundle bundle, String tag) {
        return 6;
    }

    public static String zzg(Bundle bundle, String tag) {
        return "";
    }
}
