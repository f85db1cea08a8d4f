// Stand-in for AndroidX AppCompat: ActionMenuPresenter, a toolbar's action menu presenter, its overflow never showing here.
package androidx.appcompat.widget;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

public class ActionMenuPresenter {
    public MenuBuilder mMenu;
    private MenuPresenter.Callback mCallback;

    public MenuPresenter.Callback getCallback() {
        return mCallback;
    }

    public boolean isOverflowMenuShowing() {
        return false;
    }
}
