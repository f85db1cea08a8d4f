package bindings;

import android.widget.Button;
import android.widget.LinearLayout;

/**
 * View binding of activity_stop_ringing.
 */
public final class StopRingingBinding {
    public final LinearLayout root;
    public final LinearLayout content;
    public final LinearLayout rootLayout;
    public final Button actionButton;

    public StopRingingBinding(LinearLayout root, LinearLayout content, LinearLayout rootLayout, Button actionButton) {
        this.root = root;
        this.content = content;
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
    }
}
