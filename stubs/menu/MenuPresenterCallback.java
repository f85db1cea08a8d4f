// Stand-in for AndroidX AppCompat: a menu presenter's callback.
package menu;

public interface MenuPresenterCallback {
    void onPanelModeChanged(MenuModel menu, boolean allMenusAreClosing);

    boolean canCloseMenu(MenuModel menu);
}
