// Stand-in for the User Messaging Platform (consent): this device's hashed id for test-device matching; there is none here.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public final class zzcl {
    public static String zza(Context context) {
        return "";
    }
}
