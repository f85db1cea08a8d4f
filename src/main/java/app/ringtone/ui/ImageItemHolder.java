/*
 * Row holder for the intruder image grid. It looks up the thumbnail, check mark and name views
 * once, and wires the row to click and long-click listeners that reach the data back through the
 * stored adapter.
 */
package app.ringtone.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenveno.donottouch.R;

public final class ImageItemHolder extends RecyclerView.ViewHolder {
    public final IntruderImageAdapter adapter;
    public final ImageView checkMark;
    public final TextView nameText;
    public final ImageView thumbnail;

    public ImageItemHolder(IntruderImageAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.thumbnail = view.findViewById(R.id.thumbnail_image);
        this.checkMark = view.findViewById(R.id.selection_checkmark);
        this.nameText = view.findViewById(R.id.item_name);
        // Both listeners read the adapter position when the tap happens instead of a position
        // captured here.
        view.setOnClickListener(new ItemClickListener(this));
        view.setOnLongClickListener(new ItemLongClickListener(this));
    }
}
