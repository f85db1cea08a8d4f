package app.review;

import app.listeners.BillingAndAdCallback;
import app.purchase.BillingManager;

import billing.BillingService;
import billing.SetupListener;

import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

/**
 * Once billing is set up, queries the owned in-app purchases. BillingAndAdCallback then sets
 * premium for a paid one, or else fetches the price of productId.
 */
public final class ReviewFlow implements SetupListener, PurchasesResponseListener {
    public final Object billingManager;
    public final String productId;

    public ReviewFlow(Object billingManager, String productId) {
        this.billingManager = billingManager;
        this.productId = productId;
    }

    @Override
    public final void queryPurchaseHistory() {
        ((BillingService) ((BillingManager) billingManager).billingService).queryPurchasesAsync("inapp", this);
    }

    @Override
    public final void onServiceDisconnected() {}

    @Override
    public final void onQueryPurchasesResponse(p1.f_2 result, List purchases) {
        new BillingAndAdCallback(this).checkPremiumPurchases(result, purchases);
    }
}
