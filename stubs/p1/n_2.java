// Stand-in for Play Billing: builds a log event for a failed call.
package p1;

import com.google.android.gms.internal.play_billing.zzgh;

public final class n_2 {
    public static zzgh a(int reason, int operation, f_2 result) {
        return new zzgh();
    }
}
