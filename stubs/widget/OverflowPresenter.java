// Stand-in for AndroidX AppCompat: a toolbar's overflow menu presenter, never showing here.
package widget;

import menu.MenuModel;
import menu.MenuPresenterCallback;

public class OverflowPresenter {
    public MenuPresenterCallback callback;
    public MenuModel menu;

    public boolean isOverflowShowing() {
        return false;
    }
}
