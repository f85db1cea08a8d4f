/*
 * Holds the views of an option panel that comes in two shapes, one per constructor, with mode
 * recording which constructor built the instance. Fields are typed as common supertypes (View,
 * TextView, Object) so that both shapes fit the same fields. Code that reads them checks mode
 * before casting to a concrete widget.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;

import app.ui.common.HeaderBinding;

public final class OptionPanelBinding {
    /**
     * 0 when built by the first constructor and 1 when built by the second; it does not change
     * after construction.
     */
    public final int mode;
    public final RelativeLayout root;
    /**
     * A HeaderBinding when mode is 0 and a Button when mode is 1, so a cast chosen without
     * checking mode throws ClassCastException.
     */
    public final Object header;
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView priceText;
    public final TextView oldPriceText;
    public final TextView badgeText;
    public final TextView statusText;
    public final LinearLayout buttonRow;
    public final View dividerTop;
    public final View dividerMiddle;
    public final View dividerBottom;
    public final TextView countText;
    public final TextView detailText;
    public final View spacer;
    public final View overlay;

    /**
     * In the mode 0 shape, dividerTop, dividerMiddle, dividerBottom and spacer hold SwitchCompat
     * views and overlay holds an AppCompatSeekBar, whatever the field names suggest.
     */
    public OptionPanelBinding(RelativeLayout root, LinearLayout buttonRow, HeaderBinding header, TextView countText, TextView detailText, SwitchCompat dividerTop, SwitchCompat dividerMiddle, TextView titleText, AppCompatSeekBar overlay, SwitchCompat dividerBottom, TextView descriptionText, TextView priceText, TextView oldPriceText, SwitchCompat spacer, TextView badgeText, TextView statusText) {
        this.mode = 0;
        this.root = root;
        this.buttonRow = buttonRow;
        this.header = header;
        this.countText = countText;
        this.detailText = detailText;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.titleText = titleText;
        this.overlay = overlay;
        this.dividerBottom = dividerBottom;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.spacer = spacer;
        this.badgeText = badgeText;
        this.statusText = statusText;
    }

    /**
     * In the mode 1 shape, the text fields hold Buttons, which a TextView field accepts because
     * Button extends TextView. The dividers are ImageViews, spacer is a RelativeLayout and overlay
     * is a Button. Parameter order differs from the other constructor, so arguments must be
     * matched by name, not by position.
     */
    public OptionPanelBinding(RelativeLayout root, Button header, Button titleText, Button descriptionText, Button priceText, Button oldPriceText, Button badgeText, Button statusText, LinearLayout buttonRow, ImageView dividerTop, ImageView dividerMiddle, ImageView dividerBottom, TextView countText, TextView detailText, RelativeLayout spacer, Button overlay) {
        this.mode = 1;
        this.root = root;
        this.header = header;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.badgeText = badgeText;
        this.statusText = statusText;
        this.buttonRow = buttonRow;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
        this.countText = countText;
        this.detailText = detailText;
        this.spacer = spacer;
        this.overlay = overlay;
    }
}
