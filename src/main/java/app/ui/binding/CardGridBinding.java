/*
 * Holds typed references to the views of the dashboard layout so callers reach them without
 * lookups. The static inflate builds the view tree, resolves the container, the eight cards and
 * the toolbar by id, and adds the dashboard menu to the toolbar before returning the binding.
 * getRoot then gives the tree's top view for the caller to put on screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import com.fenveno.donottouch.R;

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

    /**
     * Inflates the dashboard and binds each field to the view with the id of the same name.
     */
    public static CardGridBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the inflated tree unattached, so the
        // caller must attach getRoot() itself. The cast below throws ClassCastException if the
        // layout's top element is not a ConstraintLayout.
        View v = inflater.inflate(R.layout.activity_dash_board, null, false);
        CardGridBinding binding = new CardGridBinding((ConstraintLayout) v, v.findViewById(R.id.container), v.findViewById(R.id.cardOne),
                v.findViewById(R.id.cardTwo), v.findViewById(R.id.cardThree), v.findViewById(R.id.cardFour), v.findViewById(R.id.cardFive),
                v.findViewById(R.id.cardSix), v.findViewById(R.id.cardSeven), v.findViewById(R.id.cardEight), v.findViewById(R.id.toolbar));
        // This runs once per new binding, so each freshly inflated toolbar gets the dashboard menu
        // items a single time.
        binding.toolbar.inflateMenu(R.menu.menu_dashboard);
        return binding;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
