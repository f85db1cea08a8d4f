package app.ringtone.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.ItemViewHolder;

/**
 * Tone tab row holder. MediaListAdapter assigns its views right after inflation.
 */
public final class IconTextViewHolder extends ItemViewHolder {
    public ImageView icon;
    public TextView subtitleText;
    public TextView titleText;

    public IconTextViewHolder(View view) {
        super(view);
    }
}
