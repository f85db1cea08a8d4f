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
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.ads.rc;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import callbacks.BackPressListener;
import com.fenveno.donottouch.R;

/**
 * Settings screen for charger detection. Detection can be switched on only while the device
 * reports charging, and the battery receiver is registered in onResume and unregistered in
 * onPause.
 */
public class ChargerDetectionActivity extends BaseActivity implements View.OnClickListener {
    public static final int NO_FLAG = 0;
    public ChargerDetectionActivity activity;
    public boolean connectedFlag = false;
    /**
     * Updated from battery-status intents, and it gates setDetectionEnabled.
     */
    public boolean isCharging = false;
    public final BatteryChangeReceiver batteryReceiver = new BatteryChangeReceiver(9, this);
    public SettingsPanelBinding binding;

    /**
     * Reads a battery-status intent. It toggles the active or inactive views, saves the rounded
     * level and fills the battery info panel, or hides that panel when no battery is present or
     * reading fails.
     */
    public static void updateBatteryStatus(ChargerDetectionActivity chargerDetectionActivity, Intent intent, Context context) {
        boolean z;

        int status = intent.getIntExtra("status", -1);
        // Status 2 (charging) and 5 (full) both count as charging. A missing status reads as -1
        // and counts as not charging.
        if (status != 2 && status != 5)
            z = false;
        else
            z = true;
        chargerDetectionActivity.isCharging = z;
        if (z) {
            chargerDetectionActivity.findViewById(R.id.setup_header_layout).setVisibility(View.VISIBLE);
            chargerDetectionActivity.findViewById(R.id.inactiveView).setVisibility(View.GONE);
        } else {
            chargerDetectionActivity.findViewById(R.id.setup_header_layout).setVisibility(View.GONE);
            chargerDetectionActivity.findViewById(R.id.inactiveView).setVisibility(View.VISIBLE);
        }
        int level = intent.getIntExtra("level", -1);
        int scale = intent.getIntExtra("scale", -1);
        // The saved level is rounded: level 153 with scale 200 gives 76.5, saved as 77.
        int level2 = (int) Math.round(((double) (level * 100)) / ((double) scale));
        CloseUtils.setLastChargeLevel(context, level2);
        try {
            boolean extra = intent.getBooleanExtra("present", false);
            String string = intent.getStringExtra("technology");
            int intExtra = intent.getIntExtra("scale", -1);
            int intExtra2 = intent.getIntExtra("health", 0);
            int intExtra3 = intent.getIntExtra("level", -1);
            int intExtra4 = intent.getIntExtra("voltage", 0);
            int intExtra5 = intent.getIntExtra("temperature", 0);
            // When no battery is present, the code falls through to hide the info layout.
            if (extra) {
                // A negative level or a scale of zero or less shows 0 %. Otherwise integer
                // division truncates, so 153 of 200 shows 76, one below the saved 77.
                if (intExtra3 < 0 || intExtra <= 0) {
                    intExtra3 = 0;
                } else {
                    intExtra3 = (intExtra3 * 100) / intExtra;
                }

                chargerDetectionActivity.binding.titleText.setText(intExtra3 + " %");
                chargerDetectionActivity.binding.labelText.setText(string);
                chargerDetectionActivity.binding.summaryText.setText(CloseUtils.getHealthText(intExtra2));
                chargerDetectionActivity.binding.footerText.setText((intExtra4 / 1000.0f) + " V");
                String str = "Unknown";
                if (status == 2) {
                    str = "Charging";
                } else if (status == 3) {
                    str = "Discharging";
                } else if (status == 4) {
                    str = "Not Charging";
                } else if (status == 5) {
                    str = "Full";
                }
                chargerDetectionActivity.binding.valueText.setText(str);
                // The temperature extra is in tenths of a degree Celsius: 315 shows 31.5 °C and
                // 88.7 °F.
                float f = ((float) intExtra5) / 10.0f;

                chargerDetectionActivity.binding.hintText.setText(f + " °C/" + (((f * 9.0f) / 5.0f) + 32.0f) + " °F");
                // The capacity value is rounded to the nearest thousand before "mAh" is added:
                // 4350 shows 4000.
                chargerDetectionActivity.binding.subtitleText.setText(((long) Math.round(((double) CloseUtils.getBatteryCapacity(context)) / 1000.0d)) * 1000 + " mAh");
                // Returning here keeps the info layout visible.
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
        if (isCharging || !isEnabled) {
            if (isEnabled) {
                CloseUtils.setChargerDetectionEnabled(activity, true);
                RatingHelper.startDetection(activity);
                try {
                    // onPause unregisters again later, and unregistering a receiver that is not
                    // registered throws, so both calls are wrapped.
                    activity.unregisterReceiver(batteryReceiver);
                } catch (Exception e) {
                    rc.v("Exception ", e, "Charge detection");
                }
            } else {
                CloseUtils.setChargerDetectionEnabled(activity, false);
                RatingHelper.stopDetection(activity);
                binding.notifySwitch.setChecked(false);
                // Flash and vibration are stopped only if their preferences are on.
                if (AppUtils.getBoolean(activity, "charging_flash"))
                    AppUtils.turnFlashOff(activity);
                if (AppUtils.getBoolean(activity, "charging_vibration"))
                    CallbackQueue.getInstance().cancelVibration();
            }
        } else {
            binding.notifySwitch.setChecked(false);
            SnackbarHelper.showTopMessage(activity, "Please connect charger first", binding.notifySwitch);
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // For request code 10, on API 23 and later detection is enabled only if overlay permission
        // is now granted. Earlier versions have no runtime grant, so detection is enabled
        // directly.
        if (i == 10) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this))
                    setDetectionEnabled(true);
            } else
                setDetectionEnabled(true);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_star) {
            RatingHelper.showRatingPrompt(activity);
        } else if (id == R.id.selectTone) {
            AdManager.getInstance().showInterstitial(activity, new TaggedDelegate(24, this));
        } else if (id == R.id.btnSettings) {
            // This button leaves the screen rather than opening settings.
            super.onBackPressed();
        } else if (id == R.id.switch1) {
            // The view with id switch1 is bound as vibrateSwitch and stores the charging_flash
            // preference.
            boolean isChecked = binding.vibrateSwitch.isChecked();
            AppUtils.putBoolean(activity, "charging_flash", isChecked);
        } else if (id == R.id.darkModeSwitch) {
            // The darkModeSwitch view stores the charging_vibration preference.
            AppUtils.putBoolean(activity, "charging_vibration", binding.darkModeSwitch.isChecked());
        } else if (id == R.id.autoplaySwitch) {
            boolean isChecked2 = binding.autoplaySwitch.isChecked();
            AppUtils.setAutoplay(activity, isChecked2);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set before anything else, because later calls pass activity as their context.
        activity = this;
        View inflate = getLayoutInflater().inflate(R.layout.activity_settings_panel_new, null, false);
        int i;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.linearLayout);
        if (linearLayout != null) {
            View findView = ViewBindings.findChildViewById(inflate, R.id.modeHeader);
            if (findView != null) {
                HeaderBinding bind = HeaderBinding.bind(findView);
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.batInfoLayout);
                if (linearLayout2 != null) {
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.remaining_time);
                    if (textView != null) {
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.remaining_time2);
                        if (textView2 != null) {
                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.setup_indicator_layout);
                            if (linearLayout3 != null) {
                                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.setup_header_layout);
                                if (linearLayout4 != null) {
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.setup_indicator_prompt);
                                    if (textView3 != null) {
                                        SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(inflate, R.id.setup_indicator_switch);
                                        if (switchCompat != null) {
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.setup_indicator_value);
                                            if (textView4 != null) {
                                                SwitchCompat switchCompat2 = (SwitchCompat) ViewBindings.findChildViewById(inflate, R.id.switch1);
                                                if (switchCompat2 != null) {
                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.textView);
                                                    if (textView5 != null) {
                                                        MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.inactiveView);
                                                        if (materialCardView != null) {
                                                            AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(inflate, R.id.volumeSeekBar);
                                                            if (appCompatSeekBar != null) {
                                                                SwitchCompat switchCompat3 = (SwitchCompat) ViewBindings.findChildViewById(inflate, R.id.autoplaySwitch);
                                                                if (switchCompat3 != null) {
                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.animation);
                                                                    if (textView6 != null) {
                                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, R.id.disableOption);
                                                                        if (textView7 != null) {
                                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, R.id.disableWhen);
                                                                            if (textView8 != null) {
                                                                                MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                                                                                if (materialToolbar != null) {
                                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, R.id.textView2);
                                                                                    if (textView9 != null) {
                                                                                        SwitchCompat switchCompat4 = (SwitchCompat) ViewBindings.findChildViewById(inflate, R.id.darkModeSwitch);
                                                                                        if (switchCompat4 != null) {
                                                                                            TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvToneName);
                                                                                            if (textView10 != null) {
                                                                                                TextView textView11 = (TextView) ViewBindings.findChildViewById(inflate, R.id.versionText);
                                                                                                if (textView11 != null) {
                                                                                                    // Some views above are only checked for presence and
                                                                                                    // are not passed to the binding.
                                                                                                    RelativeLayout relativeLayout = (RelativeLayout) inflate;
                                                                                                    this.binding = new SettingsPanelBinding(relativeLayout, bind, textView, textView2, switchCompat, switchCompat2, textView5, appCompatSeekBar, switchCompat3, textView6, textView7, textView8, materialToolbar, switchCompat4, textView10, textView11);
                                                                                                    // The content view must be set before the listeners
                                                                                                    // and the state restore below act on the bound
                                                                                                    // views.
                                                                                                    setContentView(relativeLayout);
                                                                                                    this.binding.toolbar.setNavigationIcon((int) R.drawable.ic_left_arrow);
                                                                                                    this.binding.toolbar.setNavigationOnClickListener(new BackPressListener(this));
                                                                                                    this.binding.toolbar.setOnMenuItemClickListener(new ToolbarMenuItemListener(18, this));
                                                                                                    AdLoaderHelper.getInstance().loadBanner(activity);
                                                                                                    this.binding.notifySwitch.setOnTouchListener(new SwitchTouchListener(1, this));
                                                                                                    this.binding.notifySwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
                                                                                                    this.binding.autoplaySwitch.setOnClickListener(this);
                                                                                                    this.binding.vibrateSwitch.setOnClickListener(this);
                                                                                                    this.binding.darkModeSwitch.setOnClickListener(this);
                                                                                                    ((ConstraintLayout) this.binding.headerBinding.root).setOnClickListener(this);
                                                                                                    this.activity = this;
                                                                                                    // The seek bar and its number label both start from
                                                                                                    // the stored charging_volume.
                                                                                                    this.binding.volumeSeekBar.setProgress(AppUtils.getInt(this, "charging_volume"));
                                                                                                    this.binding.versionText.setText(String.valueOf(AppUtils.getInt(this.activity, "charging_volume")));
                                                                                                    this.binding.volumeSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 0));
                                                                                                    // setChecked does not fire the click listeners, so
                                                                                                    // restoring these switches does not write the
                                                                                                    // preferences back.
                                                                                                    this.binding.vibrateSwitch.setChecked(AppUtils.getBoolean(this.activity, "charging_flash"));
                                                                                                    this.binding.darkModeSwitch.setChecked(AppUtils.getBoolean(this.activity, "charging_vibration"));
                                                                                                    this.binding.autoplaySwitch.setChecked(AppUtils.isAutoplay(this.activity));
                                                                                                    return;
                                                                                                } else {
                                                                                                    i = R.id.versionText;
                                                                                                }
                                                                                            } else {
                                                                                                i = R.id.tvToneName;
                                                                                            }
                                                                                        } else {
                                                                                            i = R.id.darkModeSwitch;
                                                                                        }
                                                                                    } else {
                                                                                        i = R.id.textView2;
                                                                                    }
                                                                                } else {
                                                                                    i = R.id.toolbar;
                                                                                }
                                                                            } else {
                                                                                i = R.id.disableWhen;
                                                                            }
                                                                        } else {
                                                                            i = R.id.disableOption;
                                                                        }
                                                                    } else {
                                                                        i = R.id.animation;
                                                                    }
                                                                } else {
                                                                    i = R.id.autoplaySwitch;
                                                                }
                                                            } else {
                                                                i = R.id.volumeSeekBar;
                                                            }
                                                        } else {
                                                            i = R.id.inactiveView;
                                                        }
                                                    } else {
                                                        i = R.id.textView;
                                                    }
                                                } else {
                                                    i = R.id.switch1;
                                                }
                                            } else {
                                                i = R.id.setup_indicator_value;
                                            }
                                        } else {
                                            i = R.id.setup_indicator_switch;
                                        }
                                    } else {
                                        i = R.id.setup_indicator_prompt;
                                    }
                                } else {
                                    i = R.id.setup_header_layout;
                                }
                            } else {
                                i = R.id.setup_indicator_layout;
                            }
                        } else {
                            i = R.id.remaining_time2;
                        }
                    } else {
                        i = R.id.remaining_time;
                    }
                } else {
                    i = R.id.batInfoLayout;
                }
            } else {
                i = R.id.modeHeader;
            }
        } else {
            i = R.id.linearLayout;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            // The receiver may already be unregistered by setDetectionEnabled(true), and
            // unregistering it again throws, which is caught here.
            this.activity.unregisterReceiver(this.batteryReceiver);
        } catch (Exception e) {
            rc.v("Exception ", e, "Charge detection");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The switch mirrors the stored detection state each time the screen resumes.
        if (CloseUtils.isChargerDetectionEnabled(this.activity)) {
            this.binding.notifySwitch.setChecked(true);
        } else {
            this.binding.notifySwitch.setChecked(false);
        }

        // BATTERY_CHANGED is a sticky broadcast, so registering delivers the current battery state
        // at once, and isCharging and the panel are refreshed on every resume.
        registerReceiver(this.batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));

        // With no saved tone selection, the header keeps its layout defaults.
        String toneFor = AppUtils.getString(this.activity, "toneFor", null);

        if (toneFor != null) {
            ToneData toneData = (ToneData) new ToneSerializer().fromJson(toneFor);
            Log.d("TunesFor", "not null " + toneData);
            // A custom tone takes precedence and shows its stored title. Otherwise the built-in
            // tone at row unplugTone + 1 of the tone list supplies the title and icon.
            if (AppUtils.getString(this.activity, "customUnPlugChargerTone", null) != null) {
                ((TextView) this.binding.headerBinding.titleText).setText(AppUtils.getString(this.activity, "customUnPlugChargerTitle", null));
                ((ImageView) this.binding.headerBinding.iconImage).setImageResource(R.drawable.ic_music_box);
            } else {
                RingtoneItem ringtoneItem = (RingtoneItem) AppUtils.getToneList(this.activity).get(toneData.unplugTone + 1);
                ((TextView) this.binding.headerBinding.titleText).setText(ringtoneItem.title);
                ((ImageView) this.binding.headerBinding.iconImage).setImageResource(ringtoneItem.iconRes);
            }
        }
    }
}
