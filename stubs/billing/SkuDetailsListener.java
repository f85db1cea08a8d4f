// Stand-in for Play Billing: SkuDetailsResponseListener as the purchase flow names it.
package billing;

import java.util.ArrayList;

public interface SkuDetailsListener {
    void onSkuDetailsResponse(BillingStatus status, ArrayList skuDetails);
}
