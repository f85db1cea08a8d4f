package bindings;

import android.widget.Button;
import android.widget.LinearLayout;

/**
 * View binding of activity_stop_ringing. The root and the content row are taken but not stored.
 */
public final class StopRingingBinding {
    public final LinearLayout rootLayout;
    public final Button actionButton;

    public StopRingingBinding(LinearLayout root, LinearLayout content, LinearLayout rootLayout, Button actionButton) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
    }
}
