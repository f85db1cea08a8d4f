// Stand-in for AndroidX AppCompat: a menu model's callback.
package menu;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void onMenuItemCollapsed(MenuModel menu);
}
