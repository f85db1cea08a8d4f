// Stand-in for Play Billing: asks Play for a buy intent with extra parameters; there is no Play Store, so no answer.
package billing;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class ExtraParamsBuyIntentCall implements Callable {
    public ExtraParamsBuyIntentCall(BillingService service, int apiVersion, String productId, String skuType, FlowParams params, Bundle extras) {
    }

    @Override
    public Object call() {
        return null;
    }
}
