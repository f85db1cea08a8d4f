/*
 * Gives the premium screen direct references to its close button and its description, purchase,
 * price and restore text views, each handed in by the constructor's caller.
 */
package databinding;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

/**
 * The premium screen's view binding. The root and the views 2131362190 and 2131362523 are taken
 * but not stored.
 */
public final class ActivityPremiumBinding {
    public final ImageButton crossIcon;
    public final TextView description;
    public final TextView purchaseBtn;
    public final TextView price;
    public final TextView restorePurchase;

    /**
     * Five arguments share the TextView type, so the compiler cannot catch two of them swapped;
     * info sits between purchaseBtn and price.
     */
    public ActivityPremiumBinding(NestedScrollView root, ImageButton crossIcon, TextView description, TextView purchaseBtn, TextView info, TextView price, TextView restorePurchase, TextView title) {
        this.crossIcon = crossIcon;
        this.description = description;
        this.purchaseBtn = purchaseBtn;
        this.price = price;
        this.restorePurchase = restorePurchase;
    }
}
