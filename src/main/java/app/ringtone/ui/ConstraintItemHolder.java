/*
 * Row holder whose item view is the binding's root, cast to ConstraintLayout; it keeps the whole
 * binding so a binder can reach the row's child views.
 */
package app.ringtone.ui;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.RootBinding;

public final class ConstraintItemHolder extends RecyclerView.ViewHolder {
    public final RootBinding binding;

    public ConstraintItemHolder(RootBinding rootBinding) {
        super((ConstraintLayout) rootBinding.root);

        this.binding = rootBinding;
    }
}
