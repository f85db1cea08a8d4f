// Stand-in for Play Billing: the event logger; it sends nothing.
package g;

import com.google.android.gms.internal.play_billing.zzgh;

public final class c_2 implements p1.o_2 {
    public void I(zzgh event) {
    }
}
