package app.ui.binding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of a grid of eight cards. Unlike most bindings here, the root is kept as a
 * field.
 */
public final class CardGridBinding {
    public final ConstraintLayout root;
    public final LinearLayout container;
    public final MaterialCardView cardOne;
    public final MaterialCardView cardTwo;
    public final MaterialCardView cardThree;
    public final MaterialCardView cardFour;
    public final MaterialCardView cardFive;
    public final MaterialCardView cardSix;
    public final MaterialCardView cardSeven;
    public final MaterialCardView cardEight;
    public final MaterialToolbar toolbar;

    /**
     * All eight card arguments share one type. Their order at the call site alone decides which
     * view each cardN field refers to.
     */
    public CardGridBinding(ConstraintLayout root, LinearLayout container, MaterialCardView cardOne, MaterialCardView cardTwo, MaterialCardView cardThree, MaterialCardView cardFour, MaterialCardView cardFive, MaterialCardView cardSix, MaterialCardView cardSeven, MaterialCardView cardEight, MaterialToolbar toolbar) {
        this.root = root;
        this.container = container;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.cardFour = cardFour;
        this.cardFive = cardFive;
        this.cardSix = cardSix;
        this.cardSeven = cardSeven;
        this.cardEight = cardEight;
        this.toolbar = toolbar;
    }
}
