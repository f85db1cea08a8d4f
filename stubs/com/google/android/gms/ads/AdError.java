// Stand-in for Google Mobile Ads: why an ad failed; nothing reads its details here.
package com.google.android.gms.ads;

public class AdError {
}
