// Stand-in for Play services base: names a Play services API to add to a client.
package com.google.android.gms.common.api;

public final class Api {
}
