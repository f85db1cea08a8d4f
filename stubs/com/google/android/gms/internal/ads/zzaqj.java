// Stand-in for Google Mobile Ads internals: a value passed to zzaqe; nothing creates one here.
package com.google.android.gms.internal.ads;

public final class zzaqj {
}
