// Stand-in for Play services base: holds a listener until cleared.
package com.google.android.gms.common.api.internal;

public final class ListenerHolder {
    public Object listener;

    public void clear() {
        listener = null;
    }
}
