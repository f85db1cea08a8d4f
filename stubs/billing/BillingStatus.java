// Stand-in for Play Billing: BillingResult as the purchase flow names it, with its response code.
package billing;

public final class BillingStatus {
    public final int code;

    public BillingStatus(int code) {
        this.code = code;
    }
}
