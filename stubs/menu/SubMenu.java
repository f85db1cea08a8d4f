// Stand-in for AndroidX AppCompat: a submenu model and the item that opens it.
package menu;

import android.view.MenuItem;

public class SubMenu extends MenuModel {
    public MenuItem item;
}
