// Stand-in for Play Billing: the consume call; consuming drops the purchase from the client's owned list.
package p1;

import billing.BillingService;

import java.util.concurrent.Callable;

public final class k_2 implements Callable {
    private final g0.t_2 params;

    public k_2(BillingService client, g0.t_2 params, Object listener, int kind) {
        this.params = params;
    }

    @Override
    public Object call() {
        BillingService.owned.removeIf(p -> params.l.equals(p.c.optString("token", p.c.optString("purchaseToken"))));
        return null;
    }
}
