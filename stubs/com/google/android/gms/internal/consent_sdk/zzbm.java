// Stand-in for the User Messaging Platform (consent): would pass a form load error to the dismiss listener; the loader never fails here.
package com.google.android.gms.internal.consent_sdk;

public final class zzbm {
    public zzbm(r2.a_2 listener) {
    }
}
