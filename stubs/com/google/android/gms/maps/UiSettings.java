// Stand-in for Google Maps: the map's UI settings; nothing is rendered, so they change nothing.
package com.google.android.gms.maps;

public final class UiSettings {
    public void setMapToolbarEnabled(boolean enabled) {
    }
}
