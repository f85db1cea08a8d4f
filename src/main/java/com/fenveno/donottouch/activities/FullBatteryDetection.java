/*
 * Runs a battery settings screen that shows live readings, restores and saves the flash,
 * vibration, volume and a third switch through AppUtils preferences, and turns over-charge
 * detection on or off. updateBatteryInfo turns a battery-changed intent into the shown texts.
 * onResume registers batteryReceiver and onPause unregisters it. setDetectionEnabled(true) also
 * unregisters the receiver, so both unregister calls absorb the error a second unregister raises.
 * A "stop-ringing" string event is moved to the UI thread, and onResume refreshes the header with
 * the chosen full-charge tone.
 */
package com.fenveno.donottouch.activities;

import app.listeners.BaseActivity;
import app.listeners.SeekBarListener;

import app.ads.AdLoaderHelper;
import app.ads.AdManager;

import androidx.viewbinding.ViewBindings;

import app.ui.binding.OptionPanelBinding;

import app.helpers.RatingHelper;

import app.intruder.CallbackQueue;

import detection.CloseUtils;

import org.greenrobot.eventbus.Subscribe;

import callbacks.AdDismissListener;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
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
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.ads.rc;

import receivers.BatteryChangeReceiver;

import touch.SwitchTouchListener;

import app.ui.common.HeaderBinding;

import toggles.CheckedChangeListener;

import json.ToneSerializer;

import app.prefs.AppUtils;

import tones.RingtoneItem;
import tones.ToneData;

import tasks.StopRingingTask;

public class FullBatteryDetection extends BaseActivity implements View.OnClickListener {

    /**
     * Self-reference set in onCreate; onPause and setDetectionEnabled unregister through it, so it
     * must be set before either runs.
     */
    public FullBatteryDetection activity;
    public OptionPanelBinding binding;
    /**
     * Built with this screen and code 10; registered in onResume and unregistered in onPause and
     * when detection is enabled.
     */
    public final BatteryChangeReceiver batteryReceiver = new BatteryChangeReceiver(10, this);

    public boolean receiverRegistered = false;

    // Shows the battery details carried by a battery-changed broadcast
    public static void updateBatteryInfo(FullBatteryDetection activity, Intent intent, Context context) {
        // Everything runs in one try, so any exception from a view or helper call hides the view
        // bound as infoContainer instead of crashing the screen.
        try {
            // Defaults mark missing extras: -1 for status, scale and level, false for present, and
            // 0 for health, voltage and temperature.
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            int present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false) ? 1 : 0;
            String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            // present is the boolean extra turned into 1 or 0; a device reporting no battery gets
            // its info container hidden instead.
            if (present != 0) {
                int percent = 0;

                // Integer division truncates: level 3 of scale 4 gives 75, and level 2 of scale 3
                // gives 66. A missing level or a non-positive scale leaves 0.
                if (level >= 0 && scale > 0) {
                    percent = (level * 100) / scale;
                }

                activity.binding.countText.setText(percent + " %");
                // The technology extra may be null when absent, and a null passed to setText shows
                // as empty text.
                activity.binding.priceText.setText(technology);
                activity.binding.titleText.setText(CloseUtils.getHealthText(health));

                // The voltage extra is in millivolts
                // For example, 4200 mV shows as "4.2 V".
                activity.binding.badgeText.setText(String.valueOf(voltage / 1000.0f) + " V");

                // Four known status codes map to words; any other value, including the -1 default,
                // shows Unknown.
                activity.binding.descriptionText.setText(status != BatteryManager.BATTERY_STATUS_CHARGING ? status != BatteryManager.BATTERY_STATUS_DISCHARGING ? status != BatteryManager.BATTERY_STATUS_NOT_CHARGING ? status != BatteryManager.BATTERY_STATUS_FULL ? "Unknown" : "Full" : "Not Charging" : "Discharging" : "Charging");

                // The temperature extra is in tenths of a degree Celsius: 315 becomes 31.5 °C, and
                // 31.5 * 9 / 5 + 32 gives 88.7 °F.
                float temperatureCelsius = temperature / 10.0f;
                activity.binding.oldPriceText.setText(temperatureCelsius + " °C/" + (((temperatureCelsius * 9.0f) / 5.0f) + 32.0f) + " °F");
                // The capacity from CloseUtils is rounded to the nearest thousand: 4480 gives
                // round(4.48) * 1000 = 4000 mAh, and 4500 gives round(4.5) * 1000 = 5000 mAh.
                activity.binding.detailText.setText((Math.round(CloseUtils.getBatteryCapacity(context) / 1000.0) * 1000) + " mAh");
            } else {
                // ID 2131361923 is the view bound as infoContainer in onCreate.
                activity.findViewById(2131361923).setVisibility(View.GONE);
                Log.d("Charge detection", "Battery not present!!! ");
            }
        } catch (Exception e) {
            activity.findViewById(2131361923).setVisibility(View.GONE);
            Log.d("Full Battery", "Exception " + e);
        }
    }


    /**
     * Applies the choice in a fixed order: first the stored flag through CloseUtils, then the
     * RatingHelper start or stop. Enabling also stops live battery updates on this screen.
     */
    public final void setDetectionEnabled(boolean enable) {
        if (enable) {
            CloseUtils.setOverChargeDetectionEnabled(activity, true);
            RatingHelper.startDetection(activity);

            // onActivityResult runs before onResume, when onPause has already removed the
            // receiver, and unregisterReceiver throws for a receiver that is not registered, so
            // the error is caught here.
            try {
                // Unregister the BroadcastReceiver for battery info updates
                activity.unregisterReceiver(batteryReceiver);
            } catch (Exception e) {
                rc.v("Exception ", e, "Charge detection");
            }

        } else {

            // Disabling also unchecks the detection switch and stops the flash and vibration when
            // their preferences are on.
            CloseUtils.setOverChargeDetectionEnabled(activity, false);
            RatingHelper.stopDetection(activity);
            ((SwitchCompat) binding.dividerMiddle).setChecked(false);
            // Stop flashlight
            if (AppUtils.getBoolean(activity, "battery_flash")) {
                AppUtils.turnFlashOff(activity);
            }

            // Cancel vibration
            if (AppUtils.getBoolean(activity, "battery_vibration")) {
                CallbackQueue.getInstance().cancelVibration();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 10, on API level M and above detection is enabled only if
        // Settings.canDrawOverlays now reports the permission; below M it is enabled directly,
        // since that permission is granted at install there. If the check fails, nothing changes.
        if (requestCode == 10) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {

                    setDetectionEnabled(true);
                }
            } else {
                setDetectionEnabled(true);
            }

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = getLayoutInflater().inflate(2131558433, null, false);

        // Tracks the view about to be looked up, so either throw below names the first one found
        // missing.
        int id = 2131361867;
        LinearLayout bannerContainer = (LinearLayout) ViewBindings.findChildViewById(v, 2131361867);
        if (bannerContainer != null) {
            id = 2131361884;
            View header = ViewBindings.findChildViewById(v, 2131361884);
            if (header != null) {
                // The header is a nested layout, so it is wrapped with HeaderBinding.bind rather
                // than a plain cast.
                HeaderBinding headerBinding = HeaderBinding.bind(header);
                id = 2131361900;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(v, 2131361900);
                if (toolbar != null) {
                    id = 2131361923;
                    LinearLayout infoContainer = (LinearLayout) ViewBindings.findChildViewById(v, 2131361923);
                    if (infoContainer != null) {
                        id = 2131361922;
                        TextView countText = (TextView) ViewBindings.findChildViewById(v, 2131361922);
                        if (countText != null) {
                            id = 2131361962;
                            TextView detailText = (TextView) ViewBindings.findChildViewById(v, 2131361962);
                            if (detailText != null) {
                                id = 2131361977;
                                LinearLayout mainPanel = (LinearLayout) ViewBindings.findChildViewById(v, 2131361977);
                                if (mainPanel != null) {
                                    id = 2131362106;
                                    TextView subtitle = (TextView) ViewBindings.findChildViewById(v, 2131362106);
                                    if (subtitle != null) {
                                        id = 2131362105;
                                        SwitchCompat dividerTop = (SwitchCompat) ViewBindings.findChildViewById(v, 2131362105);
                                        if (dividerTop != null) {
                                            id = 2131362117;
                                            SwitchCompat dividerMiddle = (SwitchCompat) ViewBindings.findChildViewById(v, 2131362117);
                                            if (dividerMiddle != null) {
                                                id = 2131362137;
                                                TextView titleText = (TextView) ViewBindings.findChildViewById(v, 2131362137);
                                                if (titleText != null) {
                                                    id = 2131362173;
                                                    ImageView backButton = (ImageView) ViewBindings.findChildViewById(v, 2131362173);
                                                    if (backButton != null) {
                                                        id = 2131362423;
                                                        AppCompatSeekBar overlay = (AppCompatSeekBar) ViewBindings.findChildViewById(v, 2131362423);
                                                        if (overlay != null) {
                                                            id = 2131362430;
                                                            ImageView helpButton = (ImageView) ViewBindings.findChildViewById(v, 2131362430);
                                                            if (helpButton != null) {
                                                                id = 2131362446;
                                                                SwitchCompat dividerBottom = (SwitchCompat) ViewBindings.findChildViewById(v, 2131362446);
                                                                if (dividerBottom != null) {
                                                                    id = 2131362474;
                                                                    TextView descriptionText = (TextView) ViewBindings.findChildViewById(v, 2131362474);
                                                                    if (descriptionText != null) {
                                                                        id = 2131362498;
                                                                        TextView priceText = (TextView) ViewBindings.findChildViewById(v, 2131362498);
                                                                        if (priceText != null) {
                                                                            id = 2131362499;
                                                                            TextView oldPriceText = (TextView) ViewBindings.findChildViewById(v, 2131362499);
                                                                            if (oldPriceText != null) {
                                                                                id = 2131362564;
                                                                                TextView vibrationText = (TextView) ViewBindings.findChildViewById(v, 2131362564);
                                                                                if (vibrationText != null) {
                                                                                    id = 2131362563;
                                                                                    SwitchCompat spacer = (SwitchCompat) ViewBindings.findChildViewById(v, 2131362563);
                                                                                    if (spacer != null) {
                                                                                        id = 2131362574;
                                                                                        TextView badgeText = (TextView) ViewBindings.findChildViewById(v, 2131362574);
                                                                                        if (badgeText != null) {
                                                                                            id = 2131362575;
                                                                                            TextView statusText = (TextView) ViewBindings.findChildViewById(v, 2131362575);
                                                                                            if (statusText != null) {
                                                                                                // The root must be a RelativeLayout for this binding
                                                                                                // and for setContentView's cast.
                                                                                                this.binding = new OptionPanelBinding((RelativeLayout) v, bannerContainer, headerBinding, countText, detailText, dividerTop, dividerMiddle, titleText, overlay, dividerBottom, descriptionText, priceText, oldPriceText, spacer, badgeText, statusText);
                                                                                                setContentView((RelativeLayout) v);
                                                                                                this.activity = this;
                                                                                                // Loads the banner as soon as the layout is shown.
                                                                                                AdLoaderHelper.getInstance().loadBanner(this.activity);
                                                                                                ((SwitchCompat) this.binding.dividerMiddle).setOnTouchListener(new SwitchTouchListener(2, this));
                                                                                                ((SwitchCompat) this.binding.dividerMiddle).setOnCheckedChangeListener(new CheckedChangeListener(this, 2));
                                                                                                ((SwitchCompat) this.binding.dividerBottom).setOnClickListener(this);
                                                                                                ((SwitchCompat) this.binding.dividerTop).setOnClickListener(this);
                                                                                                ((SwitchCompat) this.binding.spacer).setOnClickListener(this);

                                                                                                ((HeaderBinding) this.binding.header).root.setOnClickListener(this);

                                                                                                // Restores the saved settings: the seek bar and its
                                                                                                // label from battery_volume, the flash and vibration
                                                                                                // switches from their keys, and the third switch
                                                                                                // from AppUtils.getSwitchState. The seek bar
                                                                                                // listener is attached after setProgress, so
                                                                                                // restoring the value does not reach it.
                                                                                                this.activity = this;
                                                                                                ((AppCompatSeekBar) this.binding.overlay).setProgress(AppUtils.getInt(this, "battery_volume"));
                                                                                                this.binding.statusText.setText(String.valueOf(AppUtils.getInt(this.activity, "battery_volume")));

                                                                                                ((AppCompatSeekBar) this.binding.overlay).setOnSeekBarChangeListener(new SeekBarListener(this, 1));

                                                                                                ((SwitchCompat) this.binding.dividerTop).setChecked(AppUtils.getBoolean(this.activity, "battery_flash"));
                                                                                                ((SwitchCompat) this.binding.spacer).setChecked(AppUtils.getBoolean(this.activity, "battery_vibration"));

                                                                                                ((SwitchCompat) this.binding.dividerBottom).setChecked(AppUtils.getSwitchState(this.activity));
                                                                                                return;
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
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when bannerContainer exists but a later view in the chain is null.
            throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
        }
        // Reached when bannerContainer itself is null; id still holds its ID.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroy() {

        super.onDestroy();
    }

    @Subscribe
    public void onEvent(String value) {
        if (value.equalsIgnoreCase("stop-ringing")) {
            runOnUiThread(new StopRingingTask(22, this));
        }
    }

    @Override
    public final void onPause() {
        // Unregistering fails if setDetectionEnabled(true) already removed the receiver since
        // onResume; that error is caught.
        super.onPause();
        try {
            // Unregister the BroadcastReceiver for battery info updates
            activity.unregisterReceiver(batteryReceiver);
        } catch (Exception e) {
            rc.v("Exception ", e, "Charge detection");
        }
    }

    @Override
    public final void onResume() {
        // The detection switch is set from the stored flag each time the screen returns, so a
        // change made elsewhere shows here. Its CheckedChangeListener is already attached, and
        // setChecked calls it whenever the state actually changes.
        super.onResume();

        // Check if the charge detection mode is enabled
        if (CloseUtils.isOverChargeDetectionEnabled(activity)) {
            ((SwitchCompat) binding.dividerMiddle).setChecked(true);
        } else {
            ((SwitchCompat) binding.dividerMiddle).setChecked(false);
        }

        // Register the BroadcastReceiver for battery info updates
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Battery-changed is a sticky broadcast, so registering delivers the latest battery state
        // right away, and readings keep arriving until onPause.
        registerReceiver(batteryReceiver, filter);

        // With no saved toneFor value, the header keeps whatever it already shows.
        String selectedToneData = AppUtils.getString(activity, "toneFor", null);
        if (selectedToneData != null) {
            ToneData toneData = new ToneSerializer().fromJson(selectedToneData);
            Log.d("TunesFor", "not null " + toneData + "");
            // A saved custom tone takes priority: the header shows the stored custom title with a
            // fixed icon, and the tone list is not consulted.
            String customTone = AppUtils.getString(activity, "customFullChargeTone", null);
            if (customTone != null) {
                ((HeaderBinding) binding.header).titleText.setText(AppUtils.getString(activity, "customFullChargeTitle", null));
                ((HeaderBinding) binding.header).iconImage.setImageResource(2131231041);
            } else {
                // The full-charge slot s is row s + 1 of the tone list (row 0, slot -1, is the
                // default). A slot outside that list throws here.
                RingtoneItem item = AppUtils.getToneList(activity).get(toneData.fullChargeTone + 1);
                ((HeaderBinding) binding.header).titleText.setText(item.title);
                ((HeaderBinding) binding.header).iconImage.setImageResource(item.iconRes);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // helpButton's ID opens the rating prompt through RatingHelper.
        if (view.getId() == 2131362430) {
            RatingHelper.showRatingPrompt(this.activity);
        } else if (view.getId() == 2131362531) {
            // ID 2131362531 shows an interstitial whose dismissal goes to AdDismissListener with
            // code 29.
            AdManager.getInstance().showInterstitial(this.activity, new AdDismissListener(29, this));
        } else if (view.getId() == 2131362173) {
            // backButton's ID calls the base onBackPressed directly.
            super.onBackPressed();
        } else if (view.getId() == 2131362105) {
            // Each switch click saves its new state; a SwitchCompat toggles itself before its
            // click listener runs, so isChecked already gives the value to store.
            AppUtils.putBoolean(this.activity, "battery_flash", ((SwitchCompat) this.binding.dividerTop).isChecked());
        } else if (view.getId() == 2131362563) {
            AppUtils.putBoolean(this.activity, "battery_vibration", ((SwitchCompat) this.binding.spacer).isChecked());
        } else if (view.getId() == 2131362446) {
            // The third switch's state goes through AppUtils.saveSwitchState, which onCreate reads
            // back with getSwitchState.
            AppUtils.saveSwitchState(this.activity, ((SwitchCompat) this.binding.dividerBottom).isChecked());
        }

    }


}
