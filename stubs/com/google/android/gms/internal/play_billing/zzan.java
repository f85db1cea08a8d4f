// Stand-in for Play Billing: first element of a list, or the default.
package com.google.android.gms.internal.play_billing;

import java.util.List;

public final class zzan {
    public static Object zza(List list, Object defaultValue) {
        return list.isEmpty() ? defaultValue : list.get(0);
    }
}
