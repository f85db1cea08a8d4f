// Stand-in for Play Billing: builds a log event for a failed purchase flow.
package billing;

import com.google.android.gms.internal.play_billing.zzgh;

public final class EventFactory {
    public static zzgh create(int reason, int operation, BillingStatus status) {
        return new zzgh();
    }
}
