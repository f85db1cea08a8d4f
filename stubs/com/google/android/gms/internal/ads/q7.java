// Stand-in for Google Mobile Ads internals: consent request settings; m is tag-for-under-age-of-consent.
package com.google.android.gms.internal.ads;

public final class q7 {
    public boolean m;

    public q7(int kind) {
    }
}
