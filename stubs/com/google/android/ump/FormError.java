// Stand-in for the User Messaging Platform (consent): a form error.
package com.google.android.ump;

public final class FormError {
}
