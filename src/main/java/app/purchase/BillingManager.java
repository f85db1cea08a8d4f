package app.purchase;

import android.content.Context;

/**
 * The shared billing state: the client, the activity a purchase returns to, the SKU found last
 * and the premium price shown on the premium screen.
 */
public final class BillingManager {
    public static BillingManager instance;
    public static String premiumPrice;
    public Object billingService;
    public Object activity;
    public Context context;
    public Object skuDetails;
    public Object productId;

    // The callers pass 11; the value selects nothing here.
    public BillingManager(int kind) {
    }
}
