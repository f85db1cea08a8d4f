/*
 * Lists the available ringtones for one detection type and marks the one currently chosen. The int
 * extra "TonesActivity" picks the type, which the log lines call motion, pocket, unplug charger
 * and full battery for 0 to 3. If that type has a stored custom tone, an entry for it goes to the
 * top of the list and is selected; otherwise the index comes from the "toneFor" JSON. The list,
 * the type and the custom flag go to RingtoneListAdapter, and a banner ad is loaded last.
 */
package com.fenveno.donottouch.activities;

import app.ads.AdLoaderHelper;

import androidx.viewbinding.ViewBindings;

import holders.ViewerBinding;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ringtone.ui.RingtoneListAdapter;

import app.intruder.AdConfig;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenveno.donottouch.R;

import layouts.ToolbarBinding;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import tones.RingtoneItem;

import json.ToneSerializer;

import app.prefs.AppUtils;

public final class TonesActivity extends AppCompatActivity {

    public ViewerBinding binding;
    public final String tag = TonesActivity.class.getSimpleName();
    /**
     * The fallback index when neither a custom tone nor "toneFor" is stored. With ten tones and no
     * preferences, item 6, the seventh, gets marked; with fewer than seven tones, none is marked.
     */
    public int selectedTone = 6;
    /**
     * Serves both as the default type (motion) for the intent extra and as the position where a
     * custom entry is inserted.
     */
    public static final int DEFAULT_TONE = 0;
    /**
     * Turns the stored "toneFor" JSON into an object with one tone index per detection type.
     */
    public final ToneSerializer gson = new ToneSerializer();
    /**
     * Only 0 to 3 pick a type; any other value falls to the default case, which adds no custom
     * entry and leaves selectedTone at 6.
     */
    public int gestureType;
    /**
     * True only when a custom entry was put at the top of the list; the adapter receives it.
     */
    public boolean customToneSet;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558446, null, false);
        // Moves ahead before each lookup, so the final exception names the first view that was not
        // found.
        int missingId = 2131361866;
        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, 2131361866);
        if (container != null) {
            missingId = 2131362397;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362397);
            if (recyclerView != null) {
                missingId = R.id.toolbar;
                View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbarView != null) {
                    MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
                    // The MaterialToolbar fills both slots of its binding.
                    ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar);
                    ConstraintLayout root = (ConstraintLayout) view;
                    // The constructor takes root, container, list, toolbar binding and the number
                    // 20.
                    binding = new ViewerBinding(root, container, recyclerView, toolbarBinding, 20);
                    setContentView(root);

                    // Missing extra means type 0.
                    gestureType = getIntent().getIntExtra("TonesActivity", DEFAULT_TONE);

                    // findViewById works only after setContentView and returns the same toolbar
                    // that was bound above.
                    Toolbar appToolbar = findViewById(R.id.toolbar);
                    appToolbar.setNavigationIcon(R.drawable.ic_back_icon);
                    appToolbar.setTitle(getResources().getString(R.string.select_ringtone));
                    // The back arrow acts like the system back button.
                    appToolbar.setNavigationOnClickListener(v -> onBackPressed());
                    appToolbar.getMenu().clear();

                    ArrayList<RingtoneItem> ringtones = AppUtils.getTones(this);

                    switch (gestureType) {
                        case 0:
                            // A custom tone counts as set when its key exists. A missing title
                            // becomes the text "null" through String.valueOf.
                            if (AppUtils.getString(this, "customMotionTone", null) != null) {
                                String customTitle = String.valueOf(AppUtils.getString(this, "customMotionTitle", null));
                                // Inserting at index 0 shifts the built-in tones down by one, and
                                // selectedTone 0 then points at the custom entry.
                                ringtones.add(DEFAULT_TONE, new RingtoneItem(true, customTitle, R.drawable.ringtone, 0));
                                customToneSet = true;
                                selectedTone = 0;
                            } else {
                                // One "toneFor" record covers every type, and each case reads only
                                // its own field. This path runs only without a custom entry, so
                                // the stored index counts from the first built-in tone; for
                                // example motionTone 3 marks the fourth item.
                                String toneJson = AppUtils.getString(this, "toneFor", null);
                                if (toneJson != null) {
                                    selectedTone = gson.fromJson(toneJson).motionTone;
                                }
                            }
                            Log.d(tag, "Selected Gesture : Motion");
                            break;

                        case 1:
                            if (AppUtils.getString(this, "customPocketTone", null) != null) {
                                String customTitle = String.valueOf(AppUtils.getString(this, "customPocketTitle", null));
                                ringtones.add(DEFAULT_TONE, new RingtoneItem(true, customTitle, R.drawable.ringtone, 0));
                                customToneSet = true;
                                selectedTone = 0;
                            } else {
                                String toneJson = AppUtils.getString(this, "toneFor", null);
                                if (toneJson != null) {
                                    selectedTone = gson.fromJson(toneJson).pocketTone;
                                }
                            }
                            Log.d(tag, "Selected Gesture : Pocket");
                            break;

                        case 2:
                            if (AppUtils.getString(this, "customUnPlugChargerTone", null) != null) {
                                String customTitle = String.valueOf(AppUtils.getString(this, "customUnPlugChargerTitle", null));
                                ringtones.add(DEFAULT_TONE, new RingtoneItem(true, customTitle, R.drawable.ringtone, 0));
                                customToneSet = true;
                                selectedTone = 0;
                            } else {
                                String toneJson = AppUtils.getString(this, "toneFor", null);
                                if (toneJson != null) {
                                    selectedTone = gson.fromJson(toneJson).unplugTone;
                                }
                            }
                            Log.d(tag, "Selected Gesture : Unplug Charger");
                            break;

                        case 3:
                            if (AppUtils.getString(this, "customFullChargeTone", null) != null) {
                                String customTitle = String.valueOf(AppUtils.getString(this, "customFullChargeTitle", null));
                                ringtones.add(DEFAULT_TONE, new RingtoneItem(true, customTitle, R.drawable.ringtone, 0));
                                customToneSet = true;
                                selectedTone = 0;
                            } else {
                                String toneJson = AppUtils.getString(this, "toneFor", null);
                                if (toneJson != null) {
                                    selectedTone = gson.fromJson(toneJson).fullChargeTone;
                                }
                            }
                            Log.d(tag, "Selected Gesture : Full Battery");
                            break;
                        default:
                            break;
                    }

                    RecyclerView rv = binding.recyclerView;
                    rv.setLayoutManager(new LinearLayoutManager(this));

                    // Every item's flag is rewritten, so at most the item at selectedTone ends up
                    // true. For example, with a custom entry only index 0 stays selected.
                    int count = ringtones.size();
                    for (int i = 0; i < count; i++) {
                        ringtones.get(i).selected = i == selectedTone;
                    }

                    RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RingtoneListAdapter(this, ringtones, gestureType, customToneSet);
                    rv.setAdapter(adapter);
                    // Runs right after setAdapter, so the adapter redraws from the flags just set.
                    adapter.notifyDataSetChanged();

                    AdLoaderHelper adLoaderHelper = AdLoaderHelper.getInstance();
                    String adUnitId = AdConfig.getInstance().interstitialAdUnitId;
                    // The shared helper is given this activity and the current ads switch before
                    // loadBanner, which also receives that switch.
                    adLoaderHelper.activity = this;
                    adLoaderHelper.adsEnabled = AdConfig.getInstance().adsEnabled;
                    Log.i("BannerAdView", "onLoadAd 3");
                    adLoaderHelper.loadBanner(adUnitId, adLoaderHelper.adsEnabled, false);
                    // Returning skips the exception, which is reached only when one of the three
                    // lookups returned null.
                    return;
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

}
