package layouts;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of an included toolbar.
 */
public final class ToolbarBinding {

    public ToolbarBinding(MaterialToolbar root, MaterialToolbar toolbar) {
    }
}
