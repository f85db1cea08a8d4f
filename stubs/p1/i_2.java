// Stand-in for Play Billing: PurchasesUpdatedListener.
package p1;

import java.util.List;

public interface i_2 {
    void h(f_2 result, List purchases);
}
