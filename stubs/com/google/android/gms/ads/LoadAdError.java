// Stand-in for Google Mobile Ads: why an ad did not load; every load here ends with "no fill".
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    // There is no ad server, so a request never gets an ad.
    public static LoadAdError noFill() {
        return new LoadAdError();
    }
}
