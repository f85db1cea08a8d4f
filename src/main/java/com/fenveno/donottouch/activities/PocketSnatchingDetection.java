/*
 * Screen for pocket detection, which arms after a countdown and turns off on the next press.
 * onCreate checks and binds the layout and sets up the toolbar. It also records whether the device
 * has a proximity sensor and restores the flash, vibration, do-not-disturb and volume settings
 * from AppUtils preferences. The action button calls toggleDetection, which either disables
 * detection or shows the countdown row and starts a PocketCountdownTimer. refreshState resets the
 * button and countdown to match the saved enabled flag. onResume calls it every time the screen
 * returns and shows the chosen tone in the header. After the overlay settings screen (request 10),
 * onActivityResult retries the toggle.
 */
package com.fenveno.donottouch.activities;

import app.listeners.BaseActivity;
import app.listeners.PocketCountdownTimer;

import androidx.viewbinding.ViewBindings;

import app.ui.binding.ToggleRowBinding;

import app.helpers.RatingHelper;

import app.intruder.SnackbarHelper;
import app.intruder.CallbackQueue;

import detection.CloseUtils;

import menus.ToolbarMenuItemListener;

import app.ads.AdManager;
import app.ads.AdLoaderHelper;

import app.billing.TaggedDelegate;

import app.ui.common.HeaderBinding;

import app.prefs.AppUtils;

import tones.RingtoneItem;
import tones.ToneData;
import json.ToneSerializer;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.appbar.MaterialToolbar;
import callbacks.BackPressListener;
import com.fenveno.donottouch.R;

import app.listeners.SeekBarListener;

public class PocketSnatchingDetection extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_ID = 0;
    public ToggleRowBinding binding;
    /**
     * Null until detection is first started here; onBackPressed cancels it when set.
     */
    public PocketCountdownTimer countDownTimer = null;
    public PocketSnatchingDetection activity;
    /**
     * Countdown length in seconds, put back to 5 by every refreshState.
     */
    public int countdownSeconds = 5;
    /**
     * Replaced in onCreate by the proximity sensor feature check; while false, the action button
     * only shows a message.
     */
    public boolean hasProximitySensor = true;

    /**
     * The choice follows the stored flag from CloseUtils, not the button text. The off path clears
     * the flag, stops detection through RatingHelper, then refreshes the UI. The on path only
     * starts the timer and does not set the flag itself. It disables the button so a second press
     * cannot start another timer during the countdown.
     */
    public final void toggleDetection() {
        if (CloseUtils.isPocketDetectionEnabled(this)) {
            CloseUtils.setPocketDetectionEnabled(this, false);
            RatingHelper.stopDetection(activity);
            refreshState();
        } else {
            binding.contentRow.setVisibility(View.VISIBLE);
            binding.actionButton.setText(2131951735);
            binding.actionButton.setEnabled(false);
            PocketCountdownTimer timer = new PocketCountdownTimer(this);
            countDownTimer = timer;
            timer.start();
        }
    }

    /**
     * Hides the countdown row and sets the button label and background from the stored flag. When
     * detection is off, it turns the flash off and cancels vibration, but only for the options
     * that are switched on.
     */
    public final void refreshState() {
        countdownSeconds = 5;
        binding.contentRow.setVisibility(View.GONE);
        if (!CloseUtils.isPocketDetectionEnabled(this)) {
            binding.actionButton.setText(2131952033);
            binding.actionButton.setBackground(getResources().getDrawable(2131230864));
            if (AppUtils.getBoolean(activity, "anti_pocket_flash")) {
                AppUtils.turnFlashOff(activity);
            }
            if (AppUtils.getBoolean(activity, "anti_pocket_vibration")) {
                CallbackQueue.getInstance().cancelVibration();
            }
        } else {
            binding.actionButton.setText(2131952036);
            binding.actionButton.setBackground(getResources().getDrawable(2131230865));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 10 comes back from overlay settings. On API 23 and above, the toggle is retried
        // only if the permission is now granted; older versions have no such permission, so it
        // toggles directly.
        if (requestCode == 10) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    toggleDetection();
                }
            } else {
                toggleDetection();
            }

        }
    }

    @Override
    public final void onBackPressed() {
        // Stops a running countdown so it does not finish after the screen is left.
        CountDownTimer timer = countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.actionButton) {
            if (hasProximitySensor) {
                toggleDetection();
            } else {
                SnackbarHelper.showTopMessage(activity, "Proximity sensor is not available on your phone.", binding.actionButton);
            }
        } else if (id == R.id.primarySwitch) {
            // Each switch saves its new checked state at once; firstSwitch goes to the
            // do-not-disturb setting instead of a named preference.
            AppUtils.putBoolean(activity, "anti_pocket_flash", binding.primarySwitch.isChecked());
        } else if (id == R.id.selectTone) {
            // Choosing a tone first passes through an interstitial; the TaggedDelegate given this
            // activity handles what follows.
            AdManager.getInstance().showInterstitial(activity, new TaggedDelegate(26, this));
        } else if (id == R.id.secondSwitch) {
            AppUtils.putBoolean(activity, "anti_pocket_vibration", binding.secondSwitch.isChecked());
        } else if (id == R.id.firstSwitch) {
            AppUtils.setDoNotDisturb(activity, binding.firstSwitch.isChecked());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        View view = getLayoutInflater().inflate(2131558439, null, false);
        ToggleRowBinding inflatedBinding = null;
        // Same missingId pattern as the other screens; the top LinearLayout and two TextViews are
        // only checked for presence and are not kept in the binding.
        int missingId = 2131361867;
        if ((LinearLayout) ViewBindings.findChildViewById(view, 2131361867) != null) {
            missingId = 2131361884;
            View headerView = ViewBindings.findChildViewById(view, 2131361884);
            if (headerView != null) {
                HeaderBinding headerBinding = HeaderBinding.bind(headerView);
                missingId = R.id.actionButton;
                Button actionButton = (Button) ViewBindings.findChildViewById(view, R.id.actionButton);
                if (actionButton != null) {
                    missingId = 2131362106;
                    if ((TextView) ViewBindings.findChildViewById(view, 2131362106) != null) {
                        missingId = R.id.primarySwitch;
                        SwitchCompat primarySwitch = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.primarySwitch);
                        if (primarySwitch != null) {
                            missingId = 2131362368;
                            LinearLayout contentRow = (LinearLayout) ViewBindings.findChildViewById(view, 2131362368);
                            if (contentRow != null) {
                                missingId = 2131362423;
                                AppCompatSeekBar levelSeekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(view, 2131362423);
                                if (levelSeekBar != null) {
                                    missingId = R.id.firstSwitch;
                                    SwitchCompat firstSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.firstSwitch);
                                    if (firstSwitch != null) {
                                        missingId = R.id.materialToolbar;
                                        View toolbarView = ViewBindings.findChildViewById(view, R.id.materialToolbar);
                                        if (toolbarView != null) {
                                            missingId = 2131362564;
                                            if ((TextView) ViewBindings.findChildViewById(view, 2131362564) != null) {
                                                missingId = R.id.secondSwitch;
                                                SwitchCompat secondSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.secondSwitch);
                                                if (secondSwitch != null) {
                                                    missingId = 2131362575;
                                                    TextView statusText = (TextView) ViewBindings.findChildViewById(view, 2131362575);
                                                    if (statusText != null) {
                                                        inflatedBinding = new ToggleRowBinding((RelativeLayout) view,
                                                                headerBinding, actionButton, primarySwitch, contentRow,
                                                                levelSeekBar, firstSwitch, secondSwitch, statusText);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (inflatedBinding == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        binding = inflatedBinding;
        setContentView((RelativeLayout) view);
        // The toolbar is looked up by ID after setContentView, since the binding keeps the header
        // binding but not the toolbar.
        MaterialToolbar materialToolbar = findViewById(R.id.materialToolbar);
        materialToolbar.setNavigationIcon(2131230845);
        materialToolbar.setTitle(activity.getResources().getString(2131951985));
        materialToolbar.setNavigationOnClickListener(new BackPressListener(this));
        materialToolbar.setOnMenuItemClickListener(new ToolbarMenuItemListener(19, this));

        // The banner is loaded only on devices that report a proximity sensor.
        hasProximitySensor = activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_PROXIMITY);
        if (hasProximitySensor) {
            AdLoaderHelper.getInstance().loadBanner(activity);
        }
        binding.firstSwitch.setOnClickListener(this);
        binding.primarySwitch.setOnClickListener(this);
        binding.secondSwitch.setOnClickListener(this);
        binding.actionButton.setOnClickListener(this);
        binding.toolbarBinding.root.setOnClickListener(this);
        activity = this;

        // The seek bar position and the number label both start from "anti_pocket_volume";
        // SeekBarListener takes over changes after that.
        binding.levelSeekBar.setProgress(AppUtils.getInt(this, "anti_pocket_volume"));
        binding.statusText.setText(String.valueOf(AppUtils.getInt(activity, "anti_pocket_volume")));
        binding.levelSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 2));

        binding.primarySwitch.setChecked(AppUtils.getBoolean(activity, "anti_pocket_flash"));
        binding.secondSwitch.setChecked(AppUtils.getBoolean(activity, "anti_pocket_vibration"));
        binding.firstSwitch.setChecked(AppUtils.isDoNotDisturb(activity));
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshState();
        // Nothing in the header changes when no "toneFor" JSON has been saved.
        String toneJson = AppUtils.getString(activity, "toneFor", null);
        if (toneJson != null) {
            ToneData toneData = new ToneSerializer().fromJson(toneJson);
            Log.d("TunesFor", "not null " + toneData);
            // A custom tone takes priority. Otherwise the title and icon come from the ringtone
            // list at row pocketTone + 1.
            if (AppUtils.getString(activity, "customPocketTone", null) != null) {
                binding.toolbarBinding.titleText.setText(AppUtils.getString(activity, "customPocketTitle", null));
                binding.toolbarBinding.iconImage.setImageResource(2131231041);
            } else {
                // The lookup needs pocketTone + 1 to be a valid index of the tone list; for
                // example, a pocketTone of 0 reads the second entry.
                RingtoneItem ringtoneItem = AppUtils.getToneList(activity).get(toneData.pocketTone + 1);
                binding.toolbarBinding.titleText.setText(ringtoneItem.title);
                binding.toolbarBinding.iconImage.setImageResource(ringtoneItem.iconRes);
            }
        }
    }
}
