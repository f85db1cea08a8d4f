package app.ringtone.ui;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.LayoutBinding;
import recycler.ItemViewHolder;

/**
 * Holds the select_tone_item binding, so binding a row needs no view lookups.
 */
public final class ToneItemHolder extends ItemViewHolder {
    public final LayoutBinding binding;

    public ToneItemHolder(LayoutBinding layoutBinding) {
        super((ConstraintLayout) layoutBinding.root);
        this.binding = layoutBinding;
    }
}
