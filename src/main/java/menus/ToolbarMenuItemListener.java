package menus;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/**
 * The toolbar menu listener of the charger (kind 18) and pocket (kind 19) screens. Neither screen
 * has menu items, so no item is handled.
 */
public final class ToolbarMenuItemListener implements Toolbar.OnMenuItemClickListener {

    public ToolbarMenuItemListener(int kind, Object activity) {
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}
