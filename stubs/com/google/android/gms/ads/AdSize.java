// Stand-in for Google Mobile Ads: the size of a banner; it changes nothing here.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
}
