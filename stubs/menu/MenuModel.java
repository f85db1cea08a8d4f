// Stand-in for AndroidX AppCompat: a menu model (only named by the app).
package menu;

public class MenuModel {

    public MenuModel getRootMenu() {
        return this;
    }

    public void close(boolean allMenusAreClosing) {
    }
}
