/*
 * Builds the intruder-photo screen from saved settings and the files in the intruder directory.
 * onCreate reads the switch state and attempt count from the SharedPreferences held by AppUtils.
 * It turns each file into a MediaItem with its modified time, sorts them newest first and shows
 * them in a three-column grid, or the empty text when there are none. Deleting removes the
 * selected files from disk and from the adapter list, then resets the adapter's selection state.
 */
package com.fenveno.donottouch.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.intruder.IntruderDialog;
import app.intruder.IntruderPaths;
import app.intruder.SnackbarHelper;
import app.listeners.BaseActivity;
import app.listeners.BillingAndAdCallback;
import app.listeners.DeviceHelper;
import app.listeners.IntruderAttemptsListener;
import app.prefs.AppUtils;
import app.ringtone.ui.IntruderImageAdapter;

import com.fenveno.donottouch.R;
import com.google.android.material.appbar.MaterialToolbar;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import media.MediaItem;

/**
 * The intruder selfies: the switch that turns them on, how many wrong PINs make one, and the
 * photos taken so far, newest first. A long press selects photos for deletion.
 */
public class IntruderScreen extends BaseActivity {
    /**
     * Built in onCreate after setContentView; every other method reads views through it.
     */
    public Binding binding;
    /**
     * Owns the photo list that deleteSelected and showEmptyState read, so both need onCreate to
     * have run.
     */
    public IntruderImageAdapter adapter;

    /**
     * Looks up each view by id from the activity, so it only works once the layout is set.
     */
    public static final class Binding {
        public final MaterialToolbar toolbar;
        public final SwitchCompat intruderSwitch;
        public final LinearLayout attemptsLayout;
        public final TextView attemptsText;
        // The selection bar: how many photos are selected, and their delete button.
        public final LinearLayout loadingView;
        public final TextView selectedCountText;
        public final Button btnDeleteSelected;
        public final TextView emptyText;
        public final RecyclerView rvIntruders;

        public Binding(Activity activity) {
            toolbar = activity.findViewById(R.id.toolbar);
            intruderSwitch = activity.findViewById(R.id.intruderSwitch);
            attemptsLayout = activity.findViewById(R.id.attemptsLayout);
            attemptsText = activity.findViewById(R.id.attemptsText);
            loadingView = activity.findViewById(R.id.loadingView);
            selectedCountText = activity.findViewById(R.id.selectedCountText);
            btnDeleteSelected = activity.findViewById(R.id.btnDeleteSelected);
            emptyText = activity.findViewById(R.id.emptyText);
            rvIntruders = activity.findViewById(R.id.rvIntruders);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intruder);
        binding = new Binding(this);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // The preferences object is the target held by the AppUtils singleton, cast here;
        // setSelfieEnabled writes to the same object.
        SharedPreferences prefs = (SharedPreferences) AppUtils.getInstance().target;
        // With nothing saved, the switch starts off.
        binding.intruderSwitch.setChecked(prefs.getBoolean("INTRUDER_SELFIE", false));
        // Added after setChecked, so restoring the saved state neither saves it again nor asks for
        // the camera.
        binding.intruderSwitch.setOnCheckedChangeListener((button, isChecked) -> setSelfieEnabled(isChecked));
        // With nothing saved, one wrong PIN is shown.
        binding.attemptsText.setText(String.valueOf(prefs.getInt("SELFIE_ATTEMPTS", 1)));
        binding.attemptsLayout.setOnClickListener(v -> showAttemptsPicker());
        binding.btnDeleteSelected.setOnClickListener(v -> deleteSelected());

        adapter = new IntruderImageAdapter();
        adapter.activity = this;
        // deleteSelected later calls setViewVisible(false) on this controller after a deletion.
        adapter.controller = new BillingAndAdCallback(this);
        // A fresh list is set before filling, since the loop below adds to adapter.items.
        adapter.items = new ArrayList();
        // listFiles gives null when the path is not a readable directory; the loop condition then
        // leaves the list empty.
        File[] files = new File(IntruderPaths.intruderDirectory).listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            adapter.items.add(new MediaItem(files[i].getPath(), files[i].lastModified()));
        }
        // b is compared before a, so the order is descending: photos taken at 200 and 100 come out
        // as 200 then 100.
        adapter.items.sort((a, b) -> Long.compare(((MediaItem) b).timestamp, ((MediaItem) a).timestamp));
        binding.rvIntruders.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvIntruders.setAdapter(adapter);
        // Run after the list is filled, so an empty folder shows the empty text instead of the
        // grid.
        showEmptyState();
    }

    /**
     * The photo needs the camera, so switching on asks for it (request 4).
     */
    public final void setSelfieEnabled(boolean enabled) {
        ((SharedPreferences) AppUtils.getInstance().target).edit().putBoolean("INTRUDER_SELFIE", enabled).apply();
        // The choice is saved before the request, so a refusal has to undo it;
        // onRequestPermissionsResult does so.
        if (enabled && !SnackbarHelper.hasPermission()) {
            DeviceHelper.requestIntruderPermissions(this, new String[]{Manifest.permission.CAMERA});
        }
    }

    /**
     * Refused: the switch goes off and the dialog points to the app's settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array is also treated as a refusal. Only the first result is checked,
        // since the request asks for the camera alone.
        if (requestCode == 4 && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            // This fires the switch listener again, which saves false through setSelfieEnabled.
            binding.intruderSwitch.setChecked(false);
            IntruderDialog.INSTANCE.show(this);
        }
    }

    public final void showAttemptsPicker() {
        // The choices run from 1 to 5; the same adapter goes to IntruderAttemptsListener, which
        // receives the tapped position.
        ArrayAdapter<Integer> choices = new ArrayAdapter<>(this, android.R.layout.select_dialog_item, new Integer[]{1, 2, 3, 4, 5});
        new AlertDialog.Builder(this)
                .setTitle("Wrong PINs before a photo")
                .setAdapter(choices, new IntruderAttemptsListener(this, choices))
                .show();
    }

    /**
     * Deletes the selected photos and leaves selection mode.
     */
    public final void deleteSelected() {
        // An explicit Iterator lets items be removed during the walk without a
        // ConcurrentModificationException.
        Iterator it = adapter.items.iterator();
        while (it.hasNext()) {
            MediaItem item = (MediaItem) it.next();
            if (item.selected) {
                new File(item.path).delete();
                it.remove();
            }
        }
        // The count and the flag are reset so the next long press starts a new selection from
        // zero.
        adapter.selectedCount = 0;
        adapter.hasSelection = false;
        adapter.controller.setViewVisible(false);
        // Several positions may have gone at once, so the whole list is redrawn.
        adapter.notifyDataSetChanged();
        // Deleting may have emptied the list, so the empty text is checked again.
        showEmptyState();
    }

    public final void showEmptyState() {
        // Exactly one of the empty text and the grid is visible.
        boolean empty = adapter.items.isEmpty();
        binding.emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.rvIntruders.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
