/*
 * Serves two kinds of list from one class, fixed by type at construction. Recordings are shown as
 * a title, an elapsed-time duration and an icon; tone tabs are shown as an image, a title and a
 * description. getItemCount, onBindViewHolder and onCreateViewHolder each switch on type, so the
 * holder created and the item class that is cast must match for each type. The one-argument
 * constructor starts with an empty list, and the two-argument one fills the list from the given
 * tone items.
 */
package app.ringtone.ui;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenveno.donottouch.R;

import java.util.ArrayList;

import app.recording.RecordingItem;
import models.ToneItem;

public final class MediaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 0 lists recordings, 1 lists tone tabs
    public final int type;
    public final Context context;
    /**
     * Created by both constructors; the recordings constructor leaves it empty.
     */
    public final ArrayList items;

    @Override
    public final int getItemCount() {
        switch (this.type) {
            case 0:
                ArrayList arrayList = this.items;
                if (arrayList != null) {
                    return arrayList.size();
                }
                return 0;
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.type) {
            case 0:
                TrackViewHolder trackViewHolder = (TrackViewHolder) holder;
                RecordingItem recordingItem = (RecordingItem) this.items.get(position);
                trackViewHolder.titleText.setText(recordingItem.title);
                // Divides durationMillis by 1000 to get whole seconds for formatElapsedTime; for
                // example, 83000 ms becomes 83 s and is shown as 01:23.
                trackViewHolder.durationText.setText(DateUtils.formatElapsedTime(recordingItem.durationMillis / 1000));
                trackViewHolder.thumbnail.setImageDrawable(recordingItem.icon);
                break;
            default:
                IconTextViewHolder iconTextViewHolder = (IconTextViewHolder) holder;
                iconTextViewHolder.icon.setImageResource(((ToneItem) this.items.get(position)).imageRes);
                iconTextViewHolder.titleText.setText(((ToneItem) this.items.get(position)).title);
                iconTextViewHolder.subtitleText.setText(((ToneItem) this.items.get(position)).description);
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        View toneRow;
        switch (this.type) {
            case 0:
                // Inflates with a null parent, so the root's layout_ attributes from the layout
                // file are not applied and the RecyclerView supplies default layout params.
                View recordingRow = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.recording_list_item, null, false);
                TrackViewHolder trackViewHolder = new TrackViewHolder(recordingRow);
                trackViewHolder.titleText = recordingRow.findViewById(R.id.title_text);
                trackViewHolder.durationText = recordingRow.findViewById(R.id.duration_text);
                trackViewHolder.thumbnail = recordingRow.findViewById(R.id.thumbnail);
                return trackViewHolder;
            default:
                // Tone rows inflate from this.context against the parent without attaching it, so
                // the layout's root parameters are kept.
                toneRow = LayoutInflater.from(this.context).inflate(R.layout.tab_item, recyclerView, false);
                IconTextViewHolder iconTextViewHolder = new IconTextViewHolder(toneRow);
                iconTextViewHolder.icon = toneRow.findViewById(R.id.icon);
                iconTextViewHolder.titleText = toneRow.findViewById(R.id.title);
                iconTextViewHolder.subtitleText = toneRow.findViewById(R.id.subtitle);
                return iconTextViewHolder;
        }
    }

    /**
     * Recording mode, type 0, starting with no rows.
     */
    public MediaListAdapter(Context context) {
        this.type = 0;
        this.items = new ArrayList();
        this.context = context;
    }

    /**
     * Tone mode (type 1) copies the given list, so later changes to toneItems do not show here. A
     * null toneItems throws NullPointerException in addAll.
     */
    public MediaListAdapter(Context context, ArrayList toneItems) {
        this.type = 1;
        this.items = new ArrayList();
        this.context = context;
        this.items.clear();
        this.items.addAll(toneItems);
    }
}
