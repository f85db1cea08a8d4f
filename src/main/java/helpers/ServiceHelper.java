package helpers;

import android.app.Activity;

import app.purchase.BillingManager;
import app.review.ReviewFlow;

import billing.BillingService;

import tracking.CallRecorder;

/**
 * App actions started from the screens.
 */
public final class ServiceHelper {

    /**
     * Connects billing and queries the owned in-app purchases, as the app start does; a paid one
     * sets premium.
     */
    public static void restorePurchases(Activity activity) {
        if (BillingManager.instance == null) {
            BillingManager.instance = new BillingManager(11);
        }
        BillingManager billingManager = BillingManager.instance;
        BillingService billingService = new BillingService(activity, new CallRecorder(billingManager));
        billingManager.billingService = billingService;
        billingService.startConnection(new ReviewFlow(billingManager, activity.getString(2131951987)));
    }
}
