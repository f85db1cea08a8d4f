/*
 * Shows captured intruder images as a grid of timestamped thumbnails and supports a multi-select
 * mode. Clicks and long clicks from ImageItemHolder's listeners call toggleSelection. It flips the
 * item's flag, keeps selectedCount in step, writes the count into the IntruderScreen header, and
 * tells the controller to show or hide the selection view when the count crosses zero. While
 * hasSelection is true, plain taps also toggle instead of opening the viewer. Thumbnails load from
 * each item's file path through Picasso, with a placeholder and a fixed resize.
 */
package app.ringtone.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenveno.donottouch.R;
import com.fenveno.donottouch.activities.IntruderScreen;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.listeners.BillingAndAdCallback;
import callbacks.ImageCallback;
import media.MediaItem;

public final class IntruderImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList items;
    public BillingAndAdCallback controller;
    /**
     * True while at least one item is selected. Only toggleSelection changes it, so setViewVisible
     * runs once per transition and not on every toggle.
     */
    public boolean hasSelection;
    public int selectedCount;
    public Activity activity;

    public static void toggleSelection(IntruderImageAdapter adapter, int adapterPosition, MediaItem mediaItem) {
        mediaItem.selected = !mediaItem.selected;
        // Adds or subtracts one depending on the new flag; for example, selecting a third item
        // takes the count from 2 to 3.
        adapter.selectedCount += mediaItem.selected ? 1 : -1;
        int count = adapter.selectedCount;
        // The controller's target must be an IntruderScreen, whose header text receives the new
        // count.
        BillingAndAdCallback controller = adapter.controller;
        adapter.items.size();
        ((IntruderScreen) controller.target).binding.selectedCountText.setText(String.valueOf(count));
        // Only the transitions to 0 and from 0 switch the selection view; for example, going from
        // 1 to 2 leaves it as it is.
        if (adapter.selectedCount == 0 && adapter.hasSelection) {
            adapter.hasSelection = false;
            adapter.controller.setViewVisible(false);
        } else if (adapter.selectedCount > 0 && !adapter.hasSelection) {
            adapter.hasSelection = true;
            adapter.controller.setViewVisible(true);
        }
        // Redraws only the toggled row, so its check mark follows the new flag.
        adapter.observable.notifyItemChanged(adapterPosition);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageItemHolder viewHolder = (ImageItemHolder) holder;
        MediaItem mediaItem = (MediaItem) this.items.get(position);
        // Formats the capture time in the device's default locale with a 12-hour clock, then
        // upper-cases the whole string, which includes the AM/PM marker.
        String date = new SimpleDateFormat("yyyy/MM/dd hh:mm aaa").format(Long.valueOf(mediaItem.timestamp)).toUpperCase();
        viewHolder.nameText.setText(date);
        int visibility = mediaItem.selected ? View.VISIBLE : View.GONE;
        viewHolder.checkMark.setVisibility(visibility);
        RequestCreator request = Picasso.get().load(new File(mediaItem.path));
        // A fresh request is expected to have no placeholder drawable, because the placeholder
        // resource is set just below.
        if (request.placeholderDrawable != null) {
            throw new IllegalStateException("Placeholder image already set.");
        }
        request.placeholderResId = 2131755026;
        // Resizes the image to 100 by 170 pixels before it goes into the thumbnail view.
        request.data.resize(100, 170);
        request.into(viewHolder.thumbnail, new ImageCallback(29, viewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageItemHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false));
    }
}
