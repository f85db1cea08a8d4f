package app.ringtone.ui;

import android.view.View;

import media.MediaItem;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ImageItemHolder holder;

    public ItemLongClickListener(ImageItemHolder imageItemHolder) {
        this.holder = imageItemHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View v) {
        int position = this.holder.getAdapterPosition();
        // -1 while the row is being removed or laid out: there is no item to act on.
        if (position == -1) {
            return true;
        }
        IntruderImageAdapter adapter = this.holder.adapter;
        MediaItem mediaItem = (MediaItem) adapter.items.get(position);
        IntruderImageAdapter.toggleSelection(adapter, position, mediaItem);
        return true;
    }
}
