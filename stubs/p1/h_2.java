// Stand-in for Play Billing: SkuDetailsResponseListener.
package p1;

import java.util.ArrayList;

public interface h_2 {
    void a(f_2 result, ArrayList skuDetails);
}
