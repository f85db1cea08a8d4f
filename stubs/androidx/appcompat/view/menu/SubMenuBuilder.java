// Stand-in for AndroidX AppCompat: SubMenuBuilder, a submenu model and the item that opens it.
package androidx.appcompat.view.menu;

import android.view.MenuItem;

public class SubMenuBuilder extends MenuBuilder {
    private MenuItem mItem;

    public MenuItem getItem() {
        return mItem;
    }
}
