// Stand-in for Play Billing: BillingFlowParams.
package billing;

import update.SubscriptionUpdateParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain public fields, with none of the builder checks that BillingFlowParams applies.
 */
public final class FlowParams {
    public boolean hasSkuPackage;
    public String accountId;
    public String profileId;
    public SubscriptionUpdateParams updateParams;
    public ArrayList skuDetailsList;
    public boolean personalizedOffer;
    public List productParams;
}
