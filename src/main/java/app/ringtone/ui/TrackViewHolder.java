/*
 * Bare row holder for recording rows; its title, duration and thumbnail fields stay null until
 * MediaListAdapter's onCreateViewHolder assigns them.
 */
package app.ringtone.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TrackViewHolder extends RecyclerView.ViewHolder {
    public TextView durationText;
    public ImageView thumbnail;
    public TextView titleText;

    public TrackViewHolder(View view) {
        super(view);
    }
}
