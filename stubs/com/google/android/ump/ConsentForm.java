// Stand-in for the User Messaging Platform (consent): told when the consent form is dismissed, with the error or null.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
