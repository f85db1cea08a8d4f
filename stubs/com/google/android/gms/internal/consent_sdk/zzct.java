// Stand-in for the User Messaging Platform (consent): whether the device hash lookup for test devices is skipped; it is, there are no test devices.
package com.google.android.gms.internal.consent_sdk;

public final class zzct {
    public static boolean zza(boolean value) {
        return true;
    }
}
