// Stand-in for the User Messaging Platform (consent): would pass a form load error to the dismiss listener; the loader never fails here.
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.ConsentForm;

public final class zzbm {
    public zzbm(ConsentForm.OnConsentFormDismissedListener listener) {
    }
}
