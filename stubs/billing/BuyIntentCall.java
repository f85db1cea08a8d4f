// Stand-in for Play Billing: asks Play for a buy intent; there is no Play Store, so no answer.
package billing;

import java.util.concurrent.Callable;

public final class BuyIntentCall implements Callable {
    public BuyIntentCall(BillingService service, String productId, String skuType, int kind) {
    }

    @Override
    public Object call() {
        return null;
    }
}
