package viewbinding;

import android.view.View;

/**
 * A layout bound by its root view only.
 */
public final class RootBinding {
    public final View root;

    public RootBinding(View root) {
        this.root = root;
    }
}
