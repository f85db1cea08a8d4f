// Stand-in for Play Billing: SKU details as JSON; the stand-in client never returns any.
package com.android.billingclient.api;

import org.json.JSONObject;

public class SkuDetails {
    public JSONObject b;

    // The SKU type ("inapp" or "subs").
    public String a() {
        return b.optString("type");
    }
}
