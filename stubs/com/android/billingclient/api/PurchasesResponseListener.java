// Stand-in for Play Billing: receives the answer to a purchases query.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(p1.f_2 result, List purchases);
}
