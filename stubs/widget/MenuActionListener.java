// Stand-in for AndroidX AppCompat: the menu callback role of a toolbar's menu view.
package widget;

import menu.MenuCallback;

public interface MenuActionListener extends MenuCallback {
}
