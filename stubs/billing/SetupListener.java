// Stand-in for Play Billing: BillingClientStateListener (queryPurchaseHistory is called when setup has finished).
package billing;

public interface SetupListener {
    void queryPurchaseHistory();

    void onServiceDisconnected();
}
