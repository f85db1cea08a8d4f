/*
 * Lists language names from names, while the parallel values list holds the code for each name at
 * the same index. A row is highlighted with the dark background and the select icon when its value
 * matches selectedValue, ignoring case; otherwise it gets the inactive background and the unselect
 * icon. LanguageClickListener changes selectedValue and refreshes the whole list, so the highlight
 * moves when rows rebind.
 */
package app.ringtone.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenveno.donottouch.R;

import java.util.List;


public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List names;
    public List values;
    public Activity context;
    public String selectedValue;

    @Override
    public final int getItemCount() {
        return names.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguageItemHolder languageHolder = (LanguageItemHolder) holder;
        String name = (String) names.get(position);
        languageHolder.label.setText(name);
        LanguageAdapter adapter = languageHolder.adapter;
        // Finds the value by the name's first index in names, so a repeated name always maps to
        // the first entry's value. selectedValue must be non-null, or equalsIgnoreCase throws
        // NullPointerException.
        String value = (String) adapter.values.get(adapter.names.indexOf(name));
        if (adapter.selectedValue.equalsIgnoreCase(value)) {
            languageHolder.container.setBackground(adapter.context.getResources().getDrawable(R.drawable.greay_dark));
            languageHolder.icon.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.select));
        } else {
            languageHolder.container.setBackground(adapter.context.getResources().getDrawable(R.drawable.inactive_background));
            languageHolder.icon.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.unselect));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageItemHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.language_item, parent, false));
    }
}
