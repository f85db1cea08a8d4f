package app.ringtone.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.ItemViewHolder;

/**
 * Row holder for a recording. MediaListAdapter fills its three views right after inflation.
 */
public final class TrackViewHolder extends ItemViewHolder {
    public TextView durationText;
    public ImageView thumbnail;
    public TextView titleText;

    public TrackViewHolder(View view) {
        super(view);
    }
}
