// Stand-in for Play Billing: a log event; nothing is sent.
package com.google.android.gms.internal.play_billing;

public final class zzgh {
}
