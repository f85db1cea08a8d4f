// Stand-in for AndroidX AppCompat: Toolbar on the framework Toolbar, inflating the layout's app:menu, also taking AppCompat's menu item listener, and keeping its navigation listener for tests.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.MenuHostHelper;

public class Toolbar extends android.widget.Toolbar {
    public View.OnClickListener navigationOnClickListener;
    // The menu view and menu host (read by TaggedDelegate's unused menu role).
    public ActionMenuView mMenuView = new ActionMenuView();
    public MenuHostHelper mMenuHostHelper = new MenuHostHelper();

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout's app:menu attribute (an attr named "menu" in the app's resources).
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                inflateMenu(attrs.getAttributeResourceValue(i, 0));
            }
        }
    }

    @Override
    public void setNavigationOnClickListener(View.OnClickListener listener) {
        navigationOnClickListener = listener;
        super.setNavigationOnClickListener(listener);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        super.setOnMenuItemClickListener(listener::onMenuItemClick);
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }
}
