package requests;

import app.billing.TaggedDelegate;
import app.purchase.BillingManager;

import billing.BillingService;
import billing.SetupListener;

import java.util.ArrayList;

import queries.QueryParams;

/**
 * Buys sku: once billing is set up, queries its in-app details; TaggedDelegate.onSkuDetailsResponse
 * then launches the purchase flow.
 */
public final class SkuRequest implements SetupListener {
    public Object manager;
    public Object sku;

    @Override
    public final void queryPurchaseHistory() {
        ArrayList skus = new ArrayList<>();
        skus.add((String) sku);
        QueryParams query = new QueryParams(7, 0);
        query.type = "inapp";
        query.ids = skus;
        ((BillingService) ((BillingManager) manager).billingService).querySkuDetails(query, new TaggedDelegate(0, this));
    }

    @Override
    public final void onServiceDisconnected() {}
}
