/*
 * Keeps references to the navigation drawer's row layouts and its toolbar in one object, so a
 * screen can reach them without looking each up again.
 */
package bindings;

import android.widget.LinearLayout;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds the drawer's eight rows and its toolbar. The field names do not tell the rows' actions;
 * DrawerScreen picks those by id.
 */
public final class DrawerBinding {
    public final LinearLayout aboutUs;
    public final LinearLayout appShare;
    public final LinearLayout changeLanguage;
    public final LinearLayout drawerAd;
    public final LinearLayout helpUs;
    public final LinearLayout moreApps;
    public final LinearLayout openSettings;
    public final LinearLayout privacy;
    public final MaterialToolbar toolBar;

    /**
     * Ten views come in, but the first, root, is not kept; only the eight rows and the toolbar can
     * be reached afterwards.
     */
    public DrawerBinding(LinearLayout root, LinearLayout aboutUs, LinearLayout appShare, LinearLayout changeLanguage, LinearLayout drawerAd, LinearLayout helpUs, LinearLayout moreApps, LinearLayout openSettings, LinearLayout privacy, MaterialToolbar toolBar) {
        this.aboutUs = aboutUs;
        this.appShare = appShare;
        this.changeLanguage = changeLanguage;
        this.drawerAd = drawerAd;
        this.helpUs = helpUs;
        this.moreApps = moreApps;
        this.openSettings = openSettings;
        this.privacy = privacy;
        this.toolBar = toolBar;
    }
}
