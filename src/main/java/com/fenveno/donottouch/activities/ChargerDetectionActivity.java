/*
 * Shows live battery details and lets the user switch charger detection on or off, along with
 * flash, vibration, autoplay and volume settings stored through AppUtils. onCreate inflates the
 * layout, requires every listed view, builds SettingsPanelBinding and loads the saved settings
 * into the controls. onResume mirrors the stored detection state onto the switch, registers
 * batteryReceiver for battery-changed broadcasts and shows the chosen unplug tone; onPause
 * unregisters the receiver. updateBatteryStatus turns a battery intent into isCharging and panel
 * text. setDetectionEnabled reads isCharging, so enabling is refused until a charging status has
 * been seen.
 */
package com.fenveno.donottouch.activities;

import app.listeners.BaseActivity;

import app.ads.AdLoaderHelper;
import app.ads.AdManager;

import app.billing.TaggedDelegate;

import app.intruder.CallbackQueue;
import app.intruder.SnackbarHelper;

import app.listeners.SeekBarListener;

import app.prefs.AppUtils;

import app.helpers.RatingHelper;

import receivers.BatteryChangeReceiver;

import tones.RingtoneItem;
import tones.ToneData;

import json.ToneSerializer;

import toggles.CheckedChangeListener;

import touch.SwitchTouchListener;

import app.ui.binding.SettingsPanelBinding;
import app.ui.common.HeaderBinding;
import menus.ToolbarMenuItemListener;
import androidx.viewbinding.ViewBindings;

import detection.CloseUtils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.internal.ads.rc;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import callbacks.BackPressListener;
import com.fenveno.donottouch.R;

/**
 * Also serves as the click listener for the three option switches and the header row.
 */
public class ChargerDetectionActivity extends BaseActivity implements View.OnClickListener {
    public static final int NO_FLAG = 0;
    /**
     * Set to this in onCreate and passed as the Context to the helper and preference calls, so it
     * is null before onCreate runs.
     */
    public ChargerDetectionActivity activity;
    public boolean connectedFlag = false;
    /**
     * Written only by updateBatteryStatus and read by setDetectionEnabled; stays false until an
     * intent with charging or full status arrives.
     */
    public boolean isCharging = false;
    /**
     * Built with this activity; registered in onResume and unregistered in onPause or when
     * detection is enabled.
     */
    public final BatteryChangeReceiver batteryReceiver = new BatteryChangeReceiver(9, this);
    /**
     * Null until onCreate finds every required view; updateBatteryStatus, setDetectionEnabled and
     * onResume all dereference it.
     */
    public SettingsPanelBinding binding;

    /**
     * Applies one battery-changed intent to the screen. It sets isCharging, swaps the setup header
     * and the inactive card, saves the charge percentage through CloseUtils, then fills the info
     * panel when a battery is present. A missing battery or any exception while filling the panel
     * hides batInfoLayout instead. It looks views up with findViewById on the activity, so
     * setContentView in onCreate must have run first.
     */
    public static void updateBatteryStatus(ChargerDetectionActivity chargerDetectionActivity, Intent intent, Context context) {
        boolean charging;

        int status = intent.getIntExtra("status", -1);
        // Charging and full both count as charging. A missing status reads as -1
        // and counts as not charging.
        if (status != BatteryManager.BATTERY_STATUS_CHARGING && status != BatteryManager.BATTERY_STATUS_FULL)
            charging = false;
        else
            charging = true;
        chargerDetectionActivity.isCharging = charging;
        if (charging) {
            // Charging shows the setup header and hides the inactive card; otherwise the reverse.
            chargerDetectionActivity.findViewById(R.id.setup_header_layout).setVisibility(View.VISIBLE);
            chargerDetectionActivity.findViewById(R.id.inactiveView).setVisibility(View.GONE);
        } else {
            chargerDetectionActivity.findViewById(R.id.setup_header_layout).setVisibility(View.GONE);
            chargerDetectionActivity.findViewById(R.id.inactiveView).setVisibility(View.VISIBLE);
        }
        int level = intent.getIntExtra("level", -1);
        int scale = intent.getIntExtra("scale", -1);
        // Rounded percentage: level 57 of scale 100 saves 57, and level 2 of scale 3 saves 67
        // (66.67 rounded). Math.round gives a long, hence the int cast.
        CloseUtils.setLastChargeLevel(context, (int) Math.round(((double) (level * 100)) / ((double) scale)));
        try {
            boolean present = intent.getBooleanExtra("present", false);
            String technology = intent.getStringExtra("technology");
            // Level and scale are read again here for the panel, which uses its own guarded,
            // truncating percentage.
            int batteryScale = intent.getIntExtra("scale", -1);
            int health = intent.getIntExtra("health", 0);
            int percent = intent.getIntExtra("level", -1);
            int voltage = intent.getIntExtra("voltage", 0);
            int temperature = intent.getIntExtra("temperature", 0);
            if (present) {
                // A negative level or non-positive scale shows 0 % rather than dividing by zero or
                // going negative.
                if (percent < 0 || batteryScale <= 0) {
                    percent = 0;
                } else {
                    // Integer division truncates, so level 2 of scale 3 shows 66 % here while 67
                    // was saved above.
                    percent = (percent * 100) / batteryScale;
                }

                chargerDetectionActivity.binding.titleText.setText(percent + " %");
                chargerDetectionActivity.binding.labelText.setText(technology);
                chargerDetectionActivity.binding.summaryText.setText(CloseUtils.getHealthText(health));
                // The voltage extra is in millivolts, so 4213 displays as 4.213 V.
                chargerDetectionActivity.binding.footerText.setText((voltage / 1000.0f) + " V");
                // Any status other than the four checked below, including the -1 default, stays
                // Unknown.
                String statusText = "Unknown";
                if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                    statusText = "Charging";
                } else if (status == BatteryManager.BATTERY_STATUS_DISCHARGING) {
                    statusText = "Discharging";
                } else if (status == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
                    statusText = "Not Charging";
                } else if (status == BatteryManager.BATTERY_STATUS_FULL) {
                    statusText = "Full";
                }
                chargerDetectionActivity.binding.valueText.setText(statusText);
                // The temperature extra is in tenths of a degree Celsius. For example, 315 gives
                // 31.5 °C, and the next line shows 88.7 °F from 31.5 × 9 / 5 + 32.
                float temperatureCelsius = temperature / 10.0f;

                chargerDetectionActivity.binding.hintText.setText(temperatureCelsius + " °C/" + (((temperatureCelsius * 9.0f) / 5.0f) + 32.0f) + " °F");
                // Rounds the CloseUtils capacity to the nearest thousand, so 4123 shows as 4000
                // mAh and 3500 also shows as 4000.
                chargerDetectionActivity.binding.subtitleText.setText(Math.round(CloseUtils.getBatteryCapacity(context) / 1000.0d) * 1000 + " mAh");
                // Returning here keeps batInfoLayout visible; only the two failure paths below
                // hide it.
                return;
            }
            chargerDetectionActivity.findViewById(R.id.batInfoLayout).setVisibility(View.GONE);
            Log.d("Charge detection", "Battery not present!!! ");
        } catch (Exception e) {
            chargerDetectionActivity.findViewById(R.id.batInfoLayout).setVisibility(View.GONE);
            Log.d("Charge detection", "Exception " + e);
        }
    }


    /**
     * When detection is enabled, the battery receiver is unregistered, so isCharging stops
     * updating until onResume registers it again. Turning it off always works; turning it on when
     * the device is not charging forces the switch off and a snackbar explains why.
     */
    public final void setDetectionEnabled(boolean isEnabled) {
        // Enabling needs isCharging; disabling goes through whatever the charging state.
        if (isCharging || !isEnabled) {
            if (isEnabled) {
                // Saves the flag first, then starts detection through RatingHelper.
                CloseUtils.setChargerDetectionEnabled(activity, true);
                RatingHelper.startDetection(activity);
                try {
                    // In a try block because the receiver may already be unregistered, for example
                    // when called from onActivityResult, which runs before onResume registers it
                    // again. Unregistering a receiver that is not registered throws.
                    activity.unregisterReceiver(batteryReceiver);
                } catch (Exception e) {
                    rc.v("Exception ", e, "Charge detection");
                }
            } else {
                CloseUtils.setChargerDetectionEnabled(activity, false);
                RatingHelper.stopDetection(activity);
                // Keeps the switch in step with the saved off state.
                binding.notifySwitch.setChecked(false);
                // Flash and vibration are each stopped only when their preference is on.
                if (AppUtils.getBoolean(activity, "charging_flash"))
                    AppUtils.turnFlashOff(activity);
                if (AppUtils.getBoolean(activity, "charging_vibration"))
                    CallbackQueue.getInstance().cancelVibration();
            }
        } else {
            // Refusal path: enabling while not charging turns the switch back off and shows the
            // message anchored to it.
            binding.notifySwitch.setChecked(false);
            SnackbarHelper.showTopMessage(activity, "Please connect charger first", binding.notifySwitch);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 10 is handled. Settings.canDrawOverlays exists from API 23, so earlier
        // versions enable without checking. isCharging still holds the last value seen before the
        // pause, because the receiver is not registered again until onResume.
        if (requestCode == 10) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this))
                    setDetectionEnabled(true);
            } else
                setDetectionEnabled(true);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Dispatches by view id. Each switch branch stores the switch's state after the click has
        // toggled it, so the saved value matches what the user sees.
        int id = view.getId();
        if (id == R.id.img_star) {
            RatingHelper.showRatingPrompt(activity);
        } else if (id == R.id.selectTone) {
            // The interstitial gets a TaggedDelegate tagged 24 with this activity; what runs after
            // the ad is left to that delegate.
            AdManager.getInstance().showInterstitial(activity, new TaggedDelegate(24, this));
        } else if (id == R.id.btnSettings) {
            // Goes back through the superclass back handling.
            super.onBackPressed();
        } else if (id == R.id.switch1) {
            // The view with id switch1 is bound as vibrateSwitch and stores the charging_flash
            // preference.
            AppUtils.putBoolean(activity, "charging_flash", binding.vibrateSwitch.isChecked());
        } else if (id == R.id.darkModeSwitch) {
            // darkModeSwitch holds the charging_vibration preference, which onCreate reads back
            // and setDetectionEnabled checks.
            AppUtils.putBoolean(activity, "charging_vibration", binding.darkModeSwitch.isChecked());
        } else if (id == R.id.autoplaySwitch) {
            // Autoplay is stored through setAutoplay and read back with isAutoplay, not through
            // putBoolean.
            AppUtils.setAutoplay(activity, binding.autoplaySwitch.isChecked());
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activity = this;
        // Inflated without a parent so the root can be passed to setContentView as is. Each
        // required child is then looked up in nesting order. The first one missing records its id
        // in missingId and control falls through to the throw at the end, so the screen never runs
        // with a partial binding.
        View view = getLayoutInflater().inflate(R.layout.activity_settings_panel_new, null, false);
        int missingId;
        // linearLayout, batInfoLayout, the four setup and indicator views, inactiveView and
        // textView2 are checked but not stored in the binding. updateBatteryStatus fetches
        // setup_header_layout, inactiveView and batInfoLayout again by id.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linearLayout);
        if (linearLayout != null) {
            View headerView = ViewBindings.findChildViewById(view, R.id.modeHeader);
            if (headerView != null) {
                HeaderBinding headerBinding = HeaderBinding.bind(headerView);
                LinearLayout batInfoLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.batInfoLayout);
                if (batInfoLayout != null) {
                    // remaining_time becomes titleText, which shows the battery percentage;
                    // remaining_time2 becomes subtitleText, which shows the capacity.
                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.remaining_time);
                    if (titleText != null) {
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, R.id.remaining_time2);
                        if (subtitleText != null) {
                            LinearLayout indicatorLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.setup_indicator_layout);
                            if (indicatorLayout != null) {
                                LinearLayout setupHeaderLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.setup_header_layout);
                                if (setupHeaderLayout != null) {
                                    TextView indicatorPrompt = (TextView) ViewBindings.findChildViewById(view, R.id.setup_indicator_prompt);
                                    if (indicatorPrompt != null) {
                                        SwitchCompat notifySwitch = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.setup_indicator_switch);
                                        if (notifySwitch != null) {
                                            TextView indicatorValue = (TextView) ViewBindings.findChildViewById(view, R.id.setup_indicator_value);
                                            if (indicatorValue != null) {
                                                SwitchCompat vibrateSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.switch1);
                                                if (vibrateSwitch != null) {
                                                    // textView becomes summaryText, which shows the
                                                    // battery health text.
                                                    TextView summaryText = (TextView) ViewBindings.findChildViewById(view, R.id.textView);
                                                    if (summaryText != null) {
                                                        MaterialCardView inactiveView = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.inactiveView);
                                                        if (inactiveView != null) {
                                                            AppCompatSeekBar volumeSeekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(view, R.id.volumeSeekBar);
                                                            if (volumeSeekBar != null) {
                                                                SwitchCompat autoplaySwitch = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.autoplaySwitch);
                                                                if (autoplaySwitch != null) {
                                                                    // animation, disableOption and disableWhen become
                                                                    // valueText, labelText and hintText, which show the
                                                                    // charging status, battery technology and
                                                                    // temperature.
                                                                    TextView valueText = (TextView) ViewBindings.findChildViewById(view, R.id.animation);
                                                                    if (valueText != null) {
                                                                        TextView labelText = (TextView) ViewBindings.findChildViewById(view, R.id.disableOption);
                                                                        if (labelText != null) {
                                                                            TextView hintText = (TextView) ViewBindings.findChildViewById(view, R.id.disableWhen);
                                                                            if (hintText != null) {
                                                                                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                                                if (toolbar != null) {
                                                                                    TextView flashLabel = (TextView) ViewBindings.findChildViewById(view, R.id.textView2);
                                                                                    if (flashLabel != null) {
                                                                                        SwitchCompat darkModeSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.darkModeSwitch);
                                                                                        if (darkModeSwitch != null) {
                                                                                            // tvToneName becomes footerText, which shows the
                                                                                            // voltage.
                                                                                            TextView footerText = (TextView) ViewBindings.findChildViewById(view, R.id.tvToneName);
                                                                                            if (footerText != null) {
                                                                                                // versionText is used to show the stored
                                                                                                // charging_volume number.
                                                                                                TextView versionText = (TextView) ViewBindings.findChildViewById(view, R.id.versionText);
                                                                                                if (versionText != null) {
                                                                                                    // The layout root must be a RelativeLayout, or this
                                                                                                    // cast throws ClassCastException.
                                                                                                    RelativeLayout rootLayout = (RelativeLayout) view;
                                                                                                    // Argument order must match the SettingsPanelBinding
                                                                                                    // constructor; swapping two TextViews would put
                                                                                                    // battery values in the wrong rows without any
                                                                                                    // error.
                                                                                                    this.binding = new SettingsPanelBinding(rootLayout, headerBinding, titleText, subtitleText, notifySwitch, vibrateSwitch, summaryText, volumeSeekBar, autoplaySwitch, valueText, labelText, hintText, toolbar, darkModeSwitch, footerText, versionText);
                                                                                                    // Using the same inflated tree as content lets
                                                                                                    // findViewById in updateBatteryStatus reach views
                                                                                                    // the binding does not hold.
                                                                                                    setContentView(rootLayout);
                                                                                                    this.binding.toolbar.setNavigationIcon(R.drawable.ic_left_arrow);
                                                                                                    this.binding.toolbar.setNavigationOnClickListener(new BackPressListener(this));
                                                                                                    this.binding.toolbar.setOnMenuItemClickListener(new ToolbarMenuItemListener(18, this));
                                                                                                    AdLoaderHelper.getInstance().loadBanner(activity);
                                                                                                    // Touch and checked-change handling for the
                                                                                                    // detection switch is delegated to listener objects
                                                                                                    // built with tag 1.
                                                                                                    this.binding.notifySwitch.setOnTouchListener(new SwitchTouchListener(1, this));
                                                                                                    this.binding.notifySwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
                                                                                                    this.binding.autoplaySwitch.setOnClickListener(this);
                                                                                                    this.binding.vibrateSwitch.setOnClickListener(this);
                                                                                                    this.binding.darkModeSwitch.setOnClickListener(this);
                                                                                                    // The header row's clicks also go to onClick, which
                                                                                                    // acts only if its id matches one of the branches
                                                                                                    // there.
                                                                                                    this.binding.headerBinding.root.setOnClickListener(this);
                                                                                                    this.activity = this;
                                                                                                    // Progress is set before the SeekBarListener is
                                                                                                    // attached two lines below, so restoring the saved
                                                                                                    // value does not go through that listener.
                                                                                                    this.binding.volumeSeekBar.setProgress(AppUtils.getInt(this, "charging_volume"));
                                                                                                    this.binding.versionText.setText(String.valueOf(AppUtils.getInt(this.activity, "charging_volume")));
                                                                                                    this.binding.volumeSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 0));
                                                                                                    // setChecked does not fire the click listeners
                                                                                                    // attached above, so restoring these states does not
                                                                                                    // write the preferences again.
                                                                                                    this.binding.vibrateSwitch.setChecked(AppUtils.getBoolean(this.activity, "charging_flash"));
                                                                                                    this.binding.darkModeSwitch.setChecked(AppUtils.getBoolean(this.activity, "charging_vibration"));
                                                                                                    this.binding.autoplaySwitch.setChecked(AppUtils.isAutoplay(this.activity));
                                                                                                    // Returning skips the throw below; reaching this
                                                                                                    // line means every view was found.
                                                                                                    return;
                                                                                                } else {
                                                                                                    missingId = R.id.versionText;
                                                                                                }
                                                                                            } else {
                                                                                                missingId = R.id.tvToneName;
                                                                                            }
                                                                                        } else {
                                                                                            missingId = R.id.darkModeSwitch;
                                                                                        }
                                                                                    } else {
                                                                                        missingId = R.id.textView2;
                                                                                    }
                                                                                } else {
                                                                                    missingId = R.id.toolbar;
                                                                                }
                                                                            } else {
                                                                                missingId = R.id.disableWhen;
                                                                            }
                                                                        } else {
                                                                            missingId = R.id.disableOption;
                                                                        }
                                                                    } else {
                                                                        missingId = R.id.animation;
                                                                    }
                                                                } else {
                                                                    missingId = R.id.autoplaySwitch;
                                                                }
                                                            } else {
                                                                missingId = R.id.volumeSeekBar;
                                                            }
                                                        } else {
                                                            missingId = R.id.inactiveView;
                                                        }
                                                    } else {
                                                        missingId = R.id.textView;
                                                    }
                                                } else {
                                                    missingId = R.id.switch1;
                                                }
                                            } else {
                                                missingId = R.id.setup_indicator_value;
                                            }
                                        } else {
                                            missingId = R.id.setup_indicator_switch;
                                        }
                                    } else {
                                        missingId = R.id.setup_indicator_prompt;
                                    }
                                } else {
                                    missingId = R.id.setup_header_layout;
                                }
                            } else {
                                missingId = R.id.setup_indicator_layout;
                            }
                        } else {
                            missingId = R.id.remaining_time2;
                        }
                    } else {
                        missingId = R.id.remaining_time;
                    }
                } else {
                    missingId = R.id.batInfoLayout;
                }
            } else {
                missingId = R.id.modeHeader;
            }
        } else {
            missingId = R.id.linearLayout;
        }
        // The message names the first missing view by its resource name. For example, a layout
        // without the toolbar fails with the resource name of R.id.toolbar.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            // In a try block because enabling detection may already have unregistered the
            // receiver, and unregistering a receiver that is not registered throws
            // IllegalArgumentException.
            this.activity.unregisterReceiver(this.batteryReceiver);
        } catch (Exception e) {
            rc.v("Exception ", e, "Charge detection");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The switch mirrors the stored detection flag each time the screen comes back.
        if (CloseUtils.isChargerDetectionEnabled(this.activity)) {
            this.binding.notifySwitch.setChecked(true);
        } else {
            this.binding.notifySwitch.setChecked(false);
        }

        // Registered on every resume because onPause removes it. Battery-changed is a sticky
        // broadcast, so the receiver gets the current state right away instead of waiting for the
        // next change.
        registerReceiver(this.batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));

        // With no toneFor saved, the header keeps the text and icon from its layout.
        String toneFor = AppUtils.getString(this.activity, "toneFor", null);

        if (toneFor != null) {
            // Only unplugTone from the parsed data is used below.
            ToneData toneData = new ToneSerializer().fromJson(toneFor);
            Log.d("TunesFor", "not null " + toneData);
            // A custom tone takes precedence and shows its stored title. Otherwise the built-in
            // tone at row unplugTone + 1 of the tone list supplies the title and icon.
            if (AppUtils.getString(this.activity, "customUnPlugChargerTone", null) != null) {
                this.binding.headerBinding.titleText.setText(AppUtils.getString(this.activity, "customUnPlugChargerTitle", null));
                this.binding.headerBinding.iconImage.setImageResource(R.drawable.ic_music_box);
            } else {
                // unplugTone must be below the list size minus one, or get throws
                // IndexOutOfBoundsException.
                RingtoneItem ringtoneItem = AppUtils.getToneList(this.activity).get(toneData.unplugTone + 1);
                this.binding.headerBinding.titleText.setText(ringtoneItem.title);
                this.binding.headerBinding.iconImage.setImageResource(ringtoneItem.iconRes);
            }
        }
    }
}
