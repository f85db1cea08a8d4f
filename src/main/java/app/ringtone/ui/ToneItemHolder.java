/*
 * Row holder for ToneAdapter that uses the binding's root as its item view and keeps the binding,
 * so onBindViewHolder can reach the row's child views.
 */
package app.ringtone.ui;

import androidx.recyclerview.widget.RecyclerView;

import bindings.LayoutBinding;

public final class ToneItemHolder extends RecyclerView.ViewHolder {
    public final LayoutBinding binding;

    public ToneItemHolder(LayoutBinding layoutBinding) {
        super(layoutBinding.root);
        this.binding = layoutBinding;
    }
}
