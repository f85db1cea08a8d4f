// Stand-in for Play Billing: the (empty) product list of a flow.
package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.List;

public final class zzai {
    public static List zzk() {
        return Collections.emptyList();
    }
}
