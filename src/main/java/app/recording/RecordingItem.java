package app.recording;

import android.graphics.drawable.Drawable;

/**
 * A row of MediaListAdapter's type 0 list: a title, its icon and a duration in ms.
 */
public class RecordingItem {

    public final String title;
    public final Drawable icon;
    public final long durationMillis;

    public RecordingItem(String title, Drawable icon, long durationMillis) {
        this.title = title;
        this.icon = icon;
        this.durationMillis = durationMillis;
    }
}
