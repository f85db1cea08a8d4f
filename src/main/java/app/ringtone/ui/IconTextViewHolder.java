/*
 * Bare row holder whose icon, title and subtitle fields start null and are assigned by the adapter
 * that creates it, as MediaListAdapter does for tone rows.
 */
package app.ringtone.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class IconTextViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView subtitleText;
    public TextView titleText;

    public IconTextViewHolder(View view) {
        super(view);
    }
}
