// Stand-in for AndroidX AppCompat: MenuBuilder, a menu model, and its callback.
package androidx.appcompat.view.menu;

import android.view.MenuItem;

public class MenuBuilder {

    public MenuBuilder getRootMenu() {
        return this;
    }

    public void close(boolean closeAllMenus) {
    }

    public interface Callback {
        boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

        void onMenuModeChange(MenuBuilder menu);
    }
}
