// Stand-in for Play Billing: the activity that would show the Play purchase screen; never started here.
package com.android.billingclient.api;

import android.app.Activity;

public class ProxyBillingActivity extends Activity {
}
