/*
 * Handles a tap on an intruder image row. In selection mode it toggles that item through
 * IntruderImageAdapter.toggleSelection; otherwise it opens ImageViewerActivity with the image's
 * file path. The position is read from the holder when the tap happens.
 */
package app.ringtone.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenveno.donottouch.activities.ImageViewerActivity;

import media.MediaItem;

public final class ItemClickListener implements View.OnClickListener {
    public final ImageItemHolder holder;

    public ItemClickListener(ImageItemHolder imageItemHolder) {
        this.holder = imageItemHolder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        int position = this.holder.getAdapterPosition();
        // -1 while the row is being removed or laid out: there is no item to act on.
        if (position == -1) {
            return;
        }
        IntruderImageAdapter adapter = this.holder.adapter;
        MediaItem mediaItem = (MediaItem) adapter.items.get(position);
        // Only a long click can start selection mode, because a plain tap toggles only when
        // hasSelection is already true. Once selection mode is on, taps extend the selection
        // instead of opening the viewer.
        if (adapter.hasSelection) {
            IntruderImageAdapter.toggleSelection(adapter, position, mediaItem);
        } else {
            Activity activity = adapter.activity;
            String imagePath = mediaItem.path;
            Intent intent = new Intent(activity, ImageViewerActivity.class);
            // Passes the image's file path under the key IMAGE_PATH.
            intent.putExtra("IMAGE_PATH", imagePath);
            activity.startActivity(intent);
        }
    }
}
