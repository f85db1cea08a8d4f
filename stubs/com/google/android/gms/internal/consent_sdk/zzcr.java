// Stand-in for the User Messaging Platform (consent): a main-thread check before the form loads; nothing to check here.
package com.google.android.gms.internal.consent_sdk;

public final class zzcr {
    public static void zza() {
    }
}
