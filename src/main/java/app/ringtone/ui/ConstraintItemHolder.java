package app.ringtone.ui;

import androidx.constraintlayout.widget.ConstraintLayout;

import recycler.ItemViewHolder;
import viewbinding.RootBinding;

/**
 * Keeps the root binding for the row. The binding's root must be a ConstraintLayout for the cast.
 */
public final class ConstraintItemHolder extends ItemViewHolder {
    public final RootBinding binding;

    public ConstraintItemHolder(RootBinding rootBinding) {
        super((ConstraintLayout) rootBinding.root);

        this.binding = rootBinding;
    }
}
