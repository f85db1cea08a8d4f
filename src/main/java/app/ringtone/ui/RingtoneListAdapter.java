/*
 * Shows the tone choices for one trigger in a RecyclerView. Each row is inflated from
 * tone_list_item and wrapped in a ConstraintItemHolder. Binding reads the RingtoneItem at that
 * position to set its icon, title and check mark. A tap is handed to a ClickAction built from the
 * row's position, the kind 1 and this adapter.
 */
package app.ringtone.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenveno.donottouch.R;

import java.util.ArrayList;
import java.util.List;

import tones.RingtoneItem;
import viewbinding.RootBinding;

/**
 * The tone list of TonesActivity for one trigger (mode 0 motion, 1 pocket, 2 unplug, 3 full
 * battery). With customToneSet, item 0 is the custom tone and item i + 1 is built-in slot i.
 */
public final class RingtoneListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Declared as a raw List but always given the ArrayList<RingtoneItem> from the constructor;
     * onBindViewHolder casts each element back to RingtoneItem.
     */
    public final List items;
    public final String tag = "RingtoneListAdapter";
    /**
     * The trigger number this list was opened for, kept as passed in.
     */
    public final int mode;
    public int selectedMode;
    public final Activity activity;
    public final boolean customToneSet;

    public RingtoneListAdapter(Activity activity, ArrayList<RingtoneItem> items, int mode, boolean customToneSet) {
        this.activity = activity;
        this.items = items;
        this.mode = mode;
        this.customToneSet = customToneSet;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View row = ((ConstraintItemHolder) holder).binding.root;
        RingtoneItem item = (RingtoneItem) items.get(position);
        ((ImageView) row.findViewById(R.id.rowToneIcon)).setImageResource(item.iconRes);
        ((TextView) row.findViewById(R.id.rowToneName)).setText(item.title);
        // GONE rather than INVISIBLE, so an unselected row leaves no space where the check would
        // be.
        row.findViewById(R.id.rowToneCheck).setVisibility(item.selected ? View.VISIBLE : View.GONE);
        // The listener is set again on every bind because holders are recycled; a reused row must
        // report its new position, not the one it was first bound to.
        row.setOnClickListener(new ClickAction(position, 1, this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        // Passing the RecyclerView as parent gives the row its layout params, while attachToRoot
        // false leaves attaching to the RecyclerView itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.tone_list_item, recyclerView, false);
        // onBindViewHolder casts every holder to ConstraintItemHolder, so each holder must be
        // created here as that type.
        return new ConstraintItemHolder(new RootBinding(view));
    }
}
