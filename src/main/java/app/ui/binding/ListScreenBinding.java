/*
 * Holds final references to the views of a list screen, including a RecyclerView and a view for
 * the empty state, all passed in by the caller and stored as given.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class ListScreenBinding {
    public final FrameLayout rootFrame;
    public final LinearLayout headerRow;
    public final AppCompatImageView iconView;
    public final LinearLayout footerRow;
    public final RelativeLayout emptyView;
    public final RecyclerView recyclerView;
    public final RelativeLayout contentView;
    public final TextView titleText;
    public final SwitchCompat enableSwitch;
    public final FrameLayout overlayFrame;
    public final TextView captionText;
    public final TextView hintText;

    /**
     * Several parameters share a type: the two FrameLayouts, the two LinearLayouts, the two
     * RelativeLayouts after the root, and the three TextViews. The compiler therefore cannot catch
     * swapped arguments, and each field simply takes the view in its own position, with a null
     * argument stored as null.
     */
    public ListScreenBinding(RelativeLayout root, FrameLayout rootFrame, LinearLayout headerRow, AppCompatImageView iconView, LinearLayout footerRow, RelativeLayout emptyView, RecyclerView recyclerView, RelativeLayout contentView, TextView titleText, SwitchCompat enableSwitch, FrameLayout overlayFrame, TextView captionText, TextView hintText) {
        this.rootFrame = rootFrame;
        this.headerRow = headerRow;
        this.iconView = iconView;
        this.footerRow = footerRow;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.contentView = contentView;
        this.titleText = titleText;
        this.enableSwitch = enableSwitch;
        this.overlayFrame = overlayFrame;
        this.captionText = captionText;
        this.hintText = hintText;
    }
}
