/*
 * Holds final references to the views of a rating item card, such as its MaterialCardView,
 * RatingBar and action button, exactly as passed to the constructor.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

public final class RatingItemBinding {
    public final Button actionButton;
    public final LinearLayout bottomRow;
    public final TextView titleText;
    public final TextView subtitleText;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final MaterialCardView cardView;
    public final RatingBar ratingBar;
    public final LinearLayout footerRow;
    public final LinearLayout extraRow;

    /**
     * Five of the parameters are LinearLayouts, and the two TextViews also sit side by side. A
     * change in their order compiles silently but binds bottomRow, leftPanel, rightPanel,
     * footerRow, extraRow or the texts to the wrong views.
     */
    public RatingItemBinding(RelativeLayout root, Button actionButton, LinearLayout bottomRow, TextView titleText, TextView subtitleText, LinearLayout leftPanel, LinearLayout rightPanel, MaterialCardView cardView, RatingBar ratingBar, LinearLayout footerRow, LinearLayout extraRow) {
        this.actionButton = actionButton;
        this.bottomRow = bottomRow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.cardView = cardView;
        this.ratingBar = ratingBar;
        this.footerRow = footerRow;
        this.extraRow = extraRow;
    }
}
