// Stand-in for AndroidX AppCompat: a toolbar's menu view, as far as it holds its presenter.
package androidx.appcompat.widget;

public class ActionMenuView {
    public ActionMenuPresenter mPresenter;
}
