// Stand-in for AndroidX AppCompat: MenuPresenter's callback.
package androidx.appcompat.view.menu;

public interface MenuPresenter {

    interface Callback {
        void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

        boolean onOpenSubMenu(MenuBuilder subMenu);
    }
}
