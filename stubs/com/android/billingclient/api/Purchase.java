// Stand-in for Play Billing: a purchase as its JSON; only a test creates one (see billing.BillingService.deliverPurchase).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final JSONObject c;

    public Purchase(String originalJson, String signature) throws JSONException {
        c = new JSONObject(originalJson);
    }
}
