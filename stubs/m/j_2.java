// Stand-in for Play Billing: the consume call's timeout action; the stand-in's calls never time out.
package m;

public final class j_2 implements Runnable {
    public j_2(billing.BillingService client, Object listener, int kind) {
    }

    @Override
    public void run() {
    }
}
