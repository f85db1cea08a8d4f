package app.ringtone.ui;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenveno.donottouch.R;

import java.util.ArrayList;

import app.recording.RecordingItem;
import models.ToneItem;

/**
 * Serves two row kinds, chosen by the constructor. Type 0 binds RecordingItem rows into
 * TrackViewHolder. Any other type binds ToneItem rows into IconTextViewHolder. Items must match
 * the type, or the casts in onBindViewHolder throw ClassCastException.
 */
public final class MediaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 0 lists recordings, 1 lists tone tabs
    public final int type;
    public final Context context;
    public final ArrayList items;

    @Override
    public final int getItemCount() {
        // Both branches return the list size. Both constructors assign a new list to the final
        // items field, so items is never null here.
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
                String str = recordingItem.title;
                trackViewHolder.titleText.setText(str);
                // The duration is truncated to whole seconds before formatting. For example,
                // 125999 ms becomes 125 s and shows as 02:05.
                String formatElapsedTime = DateUtils.formatElapsedTime(recordingItem.durationMillis / 1000);
                trackViewHolder.durationText.setText(formatElapsedTime);
                trackViewHolder.thumbnail.setImageDrawable(recordingItem.icon);
                break;
            default:
                IconTextViewHolder iconTextViewHolder = (IconTextViewHolder) holder;
                iconTextViewHolder.icon.setImageResource(((ToneItem) this.items.get(position)).imageRes);
                String str2 = ((ToneItem) this.items.get(position)).title;
                iconTextViewHolder.titleText.setText(str2);
                String str3 = ((ToneItem) this.items.get(position)).description;
                iconTextViewHolder.subtitleText.setText(str3);
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        View inflate;
        switch (this.type) {
            case 0:
                // Recording rows are inflated with no parent, so the row root's layout params are
                // not resolved against the RecyclerView.
                View inflate2 = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.recording_list_item, (ViewGroup) null, false);
                TrackViewHolder trackViewHolder = new TrackViewHolder(inflate2);
                trackViewHolder.titleText = (TextView) inflate2.findViewById(R.id.title_text);
                trackViewHolder.durationText = (TextView) inflate2.findViewById(R.id.duration_text);
                trackViewHolder.thumbnail = (ImageView) inflate2.findViewById(R.id.thumbnail);
                return trackViewHolder;
            default:
                // Tone rows are inflated against the RecyclerView but not attached, because
                // RecyclerView attaches rows itself.
                inflate = LayoutInflater.from(this.context).inflate(R.layout.tab_item, recyclerView, false);
                IconTextViewHolder iconTextViewHolder = new IconTextViewHolder(inflate);
                iconTextViewHolder.icon = (ImageView) inflate.findViewById(R.id.icon);
                iconTextViewHolder.titleText = (TextView) inflate.findViewById(R.id.title);
                iconTextViewHolder.subtitleText = (TextView) inflate.findViewById(R.id.subtitle);
                return iconTextViewHolder;
        }
    }

    /**
     * Recording mode (type 0) starts with an empty list, which is filled later through the public
     * items field.
     */
    public MediaListAdapter(Context context) {
        this.type = 0;
        this.items = new ArrayList();
        this.context = context;
    }

    /**
     * Tone mode (type 1) copies the given list, so later changes to arrayList do not show here. A
     * null arrayList throws NullPointerException in addAll.
     */
    public MediaListAdapter(Context context, ArrayList arrayList) {
        this.type = 1;
        this.items = new ArrayList();
        this.context = context;
        this.items.clear();
        this.items.addAll(arrayList);
    }
}
