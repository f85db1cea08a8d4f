// Stand-in for Play services base: a listener holder; it holds nothing here, so clearing does nothing.
package com.google.android.gms.common.api.internal;

public final class ListenerHolder {
    public void clear() {
    }
}
