/*
 * Shows the built-in tones for one of four alert modes as rows with an icon, a title and a select
 * marker, and marks the currently chosen row from stored preferences. Row 0 stands for a custom or
 * system tone and is marked if temCustomTone or the mode's own custom key is stored. Failing both,
 * the toneFor JSON is parsed into ToneData, and the row at that mode's saved index plus one is
 * marked. Each bound row gets a ClickAction, which sends row 0 to the system picker and other rows
 * to callback.
 */
package app.ringtone.ui;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenveno.donottouch.R;

import java.util.ArrayList;
import java.util.List;

import bindings.LayoutBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import json.ToneSerializer;
import tones.RingtoneItem;
import tones.ToneData;
import app.prefs.AppUtils;
import androidx.viewbinding.ViewBindings;

public final class ToneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Counts how many times row 0 is bound while temCustomTone is set; its only use is the log
     * line.
     */
    public int customToneCount;
    public final List tones;
    /**
     * Chooses which preference key and which ToneData field decide the marked row: 0 motion, 1
     * pocket, 2 unplug charger, 3 full charge. For any other value no branch runs, and the select
     * views keep whatever state the recycled row had.
     */
    public final int mode;

    /**
     * Receives the row position for taps on every row except 0; ClickAction calls it and then
     * refreshes the adapter.
     */
    public final Function1<Integer, Unit> callback;

    public final Activity activity;
    /**
     * Parses the stored toneFor string into ToneData each time a bind reaches the fallback check.
     */
    public final ToneSerializer gson;

    /**
     * tones is kept by reference, not copied, so this adapter shows whatever the caller's list
     * holds.
     */
    public ToneAdapter(Activity activity, ArrayList tones, int mode, Function1<Integer, Unit> callback) {
        this.activity = activity;
        this.tones = tones;
        this.mode = mode;
        this.callback = callback;
        this.gson = new ToneSerializer();
    }

    @Override
    public int getItemCount() {
        return this.tones.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ToneItemHolder toneHolder = (ToneItemHolder) holder;
        final LayoutBinding binding = toneHolder.binding;
        // Icon and title come from the RingtoneItem at this position; the play button is hidden on
        // every row of this list.
        binding.overlayButton.setImageResource(((RingtoneItem) this.tones.get(position)).iconRes);
        binding.toneTitle.setText(((RingtoneItem) this.tones.get(position)).title);
        binding.pocketPlayBtn.setVisibility(View.GONE);

        final int mode = this.mode;
        final ToneSerializer gson = this.gson;
        final Activity activity = this.activity;
        String tag = "temCustomTone2";
        // Each mode checks in the same order: temCustomTone first, then the mode's own custom key,
        // then the saved index in toneFor. When a check applies, both selectBtn and the overlay
        // background are set for this row, because a recycled row still shows the previous row's
        // marker.
        switch (mode) {
            case 0:
                // A stored temCustomTone marks row 0 in every mode and takes precedence over the
                // mode-specific keys below.
                if (AppUtils.getString(activity, "temCustomTone", null) != null) {
                    if (position == 0) {
                        Log.e(tag, "temCustomTone3 " + customToneCount++);
                        binding.selectBtn.setVisibility(View.VISIBLE);
                        binding.overlayButton.setBackgroundResource(R.drawable.select_button_on);
                    } else {
                        Log.e(tag, "hide " + position);
                        binding.selectBtn.setVisibility(View.GONE);
                        binding.overlayButton.setBackgroundResource(R.drawable.select_button_off);
                    }
                } else if (AppUtils.getString(activity, "customMotionTone", null) != null) {
                    if (position == 0) {
                        binding.selectBtn.setVisibility(View.VISIBLE);
                        binding.overlayButton.setBackgroundResource(R.drawable.select_button_on);
                    } else {
                        binding.selectBtn.setVisibility(View.GONE);
                        binding.overlayButton.setBackgroundResource(R.drawable.select_button_off);
                    }
                } else {
                    // No custom tone is stored, so this falls back to the saved built-in choice.
                    // If toneFor is also missing, the select views are left as the recycled row
                    // had them.
                    String toneFor = AppUtils.getString(activity, "toneFor", null);
                    if (toneFor != null) {
                        ToneData toneData = gson.fromJson(toneFor);
                        // Saved indexes count built-in tones from 0 while row 0 is the system row,
                        // hence the +1. For example, motionTone 2 marks row 3.
                        if (position == toneData.motionTone + 1) {
                            binding.selectBtn.setVisibility(View.VISIBLE);
                            binding.overlayButton.setBackgroundResource(R.drawable.select_button_on);
                        } else {
                            binding.selectBtn.setVisibility(View.GONE);
                            binding.overlayButton.setBackgroundResource(R.drawable.select_button_off);
                        }
                        Log.e("udxxxxx", "not null " + toneData);
                    }
                }
                break;
            case 1:
                // Mode 1 repeats mode 0's checks, with customPocketTone as its own key.
                if (AppUtils.getString(activity, "temCustomTone", null) != null) {
                    if (position == 0) {
                        Log.e(tag, "temCustomTone3 " + customToneCount++);
                        binding.selectBtn.setVisibility(View.VISIBLE);
                        binding.overlayButton.setBackgroundResource(R.drawable.select_button_on);
                    } else {
                        Log.e(tag, "hide " + position);
                        binding.selectBtn.setVisibility(View.GONE);
                        binding.overlayButton.setBackgroundResource(R.drawable.select_button_off);
                    }
                } else if (AppUtils.getString(activity, "customPocketTone", null) != null) {
                    if (position == 0) {
                        binding.selectBtn.setVisibility(View.VISIBLE);
                        binding.overlayButton.setBackgroundResource(R.drawable.select_button_on);
                    } else {
                        binding.selectBtn.setVisibility(View.GONE);
                        binding.overlayButton.setBackgroundResource(R.drawable.select_button_off);
                    }
                } else {
                    String toneFor = AppUtils.getString(activity, "toneFor", null);
                    if (toneFor != null) {
                        ToneData toneData = gson.fromJson(toneFor);
                        // Same +1 row offset, using pocketTone.
                        if (position == toneData.pocketTone + 1) {
                            binding.selectBtn.setVisibility(View.VISIBLE);
                            binding.overlayButton.setBackgroundResource(R.drawable.select_button_on);
                        } else {
                            binding.selectBtn.setVisibility(View.GONE);
                            binding.overlayButton.setBackgroundResource(R.drawable.select_button_off);
                        }
                        Log.e("udxxxxx", "not null " + toneData);
                    }
                }
                break;
            case 2:
                // Mode 2 repeats the same checks, with customUnPlugChargerTone as its own key.
                if (AppUtils.getString(activity, "temCustomTone", null) != null) {
                    if (position == 0) {
                        Log.e(tag, "temCustomTone3 " + customToneCount++);
                        binding.selectBtn.setVisibility(View.VISIBLE);
                        binding.overlayButton.setBackgroundResource(R.drawable.select_button_on);
                    } else {
                        Log.e(tag, "hide " + position);
                        binding.selectBtn.setVisibility(View.GONE);
                        binding.overlayButton.setBackgroundResource(R.drawable.select_button_off);
                    }
                } else if (AppUtils.getString(activity, "customUnPlugChargerTone", null) != null) {
                    if (position == 0) {
                        binding.selectBtn.setVisibility(View.VISIBLE);
                        binding.overlayButton.setBackgroundResource(R.drawable.select_button_on);
                    } else {
                        binding.selectBtn.setVisibility(View.GONE);
                        binding.overlayButton.setBackgroundResource(R.drawable.select_button_off);
                    }
                } else {
                    String toneFor = AppUtils.getString(activity, "toneFor", null);
                    if (toneFor != null) {
                        ToneData toneData = gson.fromJson(toneFor);
                        // Same +1 row offset, using unplugTone.
                        if (position == toneData.unplugTone + 1) {
                            binding.selectBtn.setVisibility(View.VISIBLE);
                            binding.overlayButton.setBackgroundResource(R.drawable.select_button_on);
                        } else {
                            binding.selectBtn.setVisibility(View.GONE);
                            binding.overlayButton.setBackgroundResource(R.drawable.select_button_off);
                        }
                        Log.e("udxxxxx", "not null " + toneData);
                    }
                }
                break;
            case 3:
                // Mode 3 repeats the same checks, with customFullChargeTone as its own key.
                if (AppUtils.getString(activity, "temCustomTone", null) != null) {
                    if (position == 0) {
                        Log.e(tag, "temCustomTone3 " + customToneCount++);
                        binding.selectBtn.setVisibility(View.VISIBLE);
                        binding.overlayButton.setBackgroundResource(R.drawable.select_button_on);
                    } else {
                        Log.e(tag, "hide " + position);
                        binding.selectBtn.setVisibility(View.GONE);
                        binding.overlayButton.setBackgroundResource(R.drawable.select_button_off);
                    }
                } else if (AppUtils.getString(activity, "customFullChargeTone", null) != null) {
                    if (position == 0) {
                        binding.selectBtn.setVisibility(View.VISIBLE);
                        binding.overlayButton.setBackgroundResource(R.drawable.select_button_on);
                    } else {
                        binding.selectBtn.setVisibility(View.GONE);
                        binding.overlayButton.setBackgroundResource(R.drawable.select_button_off);
                    }
                } else {
                    String toneFor = AppUtils.getString(activity, "toneFor", null);
                    if (toneFor != null) {
                        ToneData toneData = gson.fromJson(toneFor);
                        // Same +1 row offset, using fullChargeTone.
                        if (position == toneData.fullChargeTone + 1) {
                            binding.selectBtn.setVisibility(View.VISIBLE);
                            binding.overlayButton.setBackgroundResource(R.drawable.select_button_on);
                        } else {
                            binding.selectBtn.setVisibility(View.GONE);
                            binding.overlayButton.setBackgroundResource(R.drawable.select_button_off);
                        }
                        Log.e("udxxxxx", "not null " + toneData);
                    }
                }
                break;
        }
        // A new ClickAction captures this bind's position, so a rebind after rows move replaces
        // the listener with one that holds the current index.
        toneHolder.itemView.setOnClickListener(new ClickAction(position, this));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        // Builds the row binding by hand. Each required child is looked up in turn, and missingId
        // always names the view currently being looked for, so the exception below names the first
        // view that is absent.
        View row = LayoutInflater.from(this.activity).inflate(R.layout.select_tone_item, recyclerView, false);
        int missingId = R.id.overlayButton;
        ImageView overlayButton = (ImageView) ViewBindings.findChildViewById(row, R.id.overlayButton);
        if (overlayButton != null) {
            missingId = R.id.pocketPlayBtn;
            ImageView pocketPlayBtn = (ImageView) ViewBindings.findChildViewById(row, R.id.pocketPlayBtn);
            if (pocketPlayBtn != null) {
                missingId = R.id.selectBtn;
                ImageView selectBtn = (ImageView) ViewBindings.findChildViewById(row, R.id.selectBtn);
                if (selectBtn != null) {
                    missingId = R.id.tone_title;
                    TextView toneTitle = (TextView) ViewBindings.findChildViewById(row, R.id.tone_title);
                    if (toneTitle != null) {
                        // The root is cast to ConstraintLayout, so select_tone_item must have one
                        // as its root view.
                        return new ToneItemHolder(new LayoutBinding((ConstraintLayout) row, overlayButton, pocketPlayBtn, selectBtn, toneTitle));
                    }
                }
            }
        }
        // Reached only when one of the four lookups returns null; for example, a layout without
        // selectBtn reports the resource name of R.id.selectBtn.
        throw new NullPointerException("Missing required view with ID: ".concat(row.getResources().getResourceName(missingId)));
    }
}
