/*
 * Keeps the views of one tone row so they are looked up once and reached through fields
 * afterwards.
 */
package bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of select_tone_item, one row of the tone screen's list.
 */
public final class LayoutBinding {
    public final ConstraintLayout root;
    public final ImageView overlayButton;
    public final ImageView pocketPlayBtn;
    public final ImageView selectBtn;
    public final TextView toneTitle;

    /**
     * References are stored as given, with no null check, so a view missing from the layout only
     * fails when a field is used.
     */
    public LayoutBinding(ConstraintLayout root, ImageView overlayButton, ImageView pocketPlayBtn, ImageView selectBtn, TextView toneTitle) {
        this.root = root;
        this.overlayButton = overlayButton;
        this.pocketPlayBtn = pocketPlayBtn;
        this.selectBtn = selectBtn;
        this.toneTitle = toneTitle;
    }
}
