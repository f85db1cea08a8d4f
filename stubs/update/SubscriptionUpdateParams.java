// Stand-in for Play Billing: the subscription update part of the flow parameters.
package update;

public final class SubscriptionUpdateParams {
    public String oldPurchaseToken;
    public int prorationMode;
    public int replacementMode;
    public String originalTransactionId;
}
