// Stand-in for Play Billing: the purchase flow's results.
package billing;

public final class BillingStatuses {
    public static final BillingStatus OK = new BillingStatus(0);
    public static final BillingStatus SERVICE_ERROR = new BillingStatus(-1);
    public static final BillingStatus TIMED_OUT = new BillingStatus(-3);
    public static final BillingStatus NOT_CONFIGURED = new BillingStatus(5);
    public static final BillingStatus SUBSCRIPTIONS_UNSUPPORTED = new BillingStatus(-2);
    public static final BillingStatus EXTRA_PARAMS_UNSUPPORTED = new BillingStatus(-2);
    public static final BillingStatus MULTI_ITEM_UNSUPPORTED = new BillingStatus(-2);
    public static final BillingStatus OFFER_TOKENS_UNSUPPORTED = new BillingStatus(-2);
    public static final BillingStatus PRODUCT_DETAILS_UNSUPPORTED = new BillingStatus(-2);

    /**
     * The debug message is dropped, since BillingStatus here keeps only the code; Play Billing's
     * BillingResult also holds the message.
     */
    public static BillingStatus of(int code, String debugMessage) {
        return new BillingStatus(code);
    }
}
