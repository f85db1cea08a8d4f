/*
 * Shows stored location records in a RecyclerView, one row per record with the time of the fix and
 * its coordinates. The activity supplies the inflater context, and setItems replaces the whole
 * list; each bind formats the record at that position.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenveno.donottouch.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import helpers.LocationUtils;
import models.LocationRecord;

/**
 * Rows of stored locations: time of the fix and its coordinates.
 */
public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.RecordHolder> {

    public final Activity activity;
    public final ArrayList<LocationRecord> items = new ArrayList<>();

    public LocationAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setItems(List<LocationRecord> records) {
        // Clearing first makes each call a full replacement; the rows hold the record references
        // copied here, and notifyDataSetChanged redraws every row.
        items.clear();
        items.addAll(records);
        notifyDataSetChanged();
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new RecordHolder(LayoutInflater.from(activity).inflate(R.layout.location_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        LocationRecord record = items.get(position);
        // Date takes record.time as epoch milliseconds; the pattern gives a 12-hour clock time
        // with AM/PM, then day, short month and four-digit year.
        holder.timeText.setText(LocationUtils.formatDate("hh:mm a, dd MMM yyyy", new Date(record.time)));
        // Locale.ENGLISH keeps a dot as the decimal mark in every device locale, so 51.5 and -0.12
        // show as 51.500000, -0.120000.
        holder.coordinatesText.setText(String.format(Locale.ENGLISH, "%.6f, %.6f", record.latitude, record.longitude));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class RecordHolder extends RecyclerView.ViewHolder {
        public final TextView timeText;
        public final TextView coordinatesText;

        public RecordHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.location_time);
            coordinatesText = itemView.findViewById(R.id.location_coordinates);
        }
    }
}
