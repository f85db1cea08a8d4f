package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.helpers.RatingHelper;
import detection.CloseUtils;

import com.fenveno.donottouch.activities.SettingsActivity;

/**
 * Reacts to SettingsActivity's switches, with the mode chosen at construction selecting the
 * switch. Each branch acts only when its activity flag is true, which SettingsTouchListener sets
 * when the user touches that switch. It clears the flag first, so setChecked calls made by code
 * find their flag false and do nothing. Mode 0 handles the lock switch; the other modes each store
 * one of three ringtones and uncheck two sibling tone switches.
 */
public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final SettingsActivity settingsActivity;

    public SettingsCheckedListener(SettingsActivity settingsActivity, int mode) {
        this.mode = mode;
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SettingsActivity settingsActivity = this.settingsActivity;
        switch (mode) {
            case 0:
                if (settingsActivity.isLockEnabled) {
                    settingsActivity.isLockEnabled = false;
                    // Enabling requires a saved password: an absent one reads as the empty
                    // default, which equalsIgnoreCase("") treats as missing.
                    if (isChecked && !settingsActivity.activity.getSharedPreferences("password", Context.MODE_PRIVATE).getString("password", "").equalsIgnoreCase("")) {
                        SharedPreferences.Editor edit = settingsActivity.activity.getSharedPreferences("IS_LOCK_ENABLE", Context.MODE_PRIVATE).edit();
                        edit.putBoolean("IS_LOCK_ENABLE", true);
                        edit.apply();
                        return;
                    }
                    if (isChecked) {
                        // No password saved yet.
                        RatingHelper.navigate(settingsActivity.activity, 4);
                        return;
                    }
                    // Turning the switch off always clears the preference, with or without a
                    // password.
                    SharedPreferences.Editor edit = settingsActivity.activity.getSharedPreferences("IS_LOCK_ENABLE", Context.MODE_PRIVATE).edit();
                    edit.putBoolean("IS_LOCK_ENABLE", false);
                    edit.apply();
                    return;
                }
                return;
            case 1:
                if (settingsActivity.isDefaultTone) {
                    settingsActivity.isDefaultTone = false;
                    if (isChecked) {
                        // Highlights the custom tone button with fixed colours, then unchecks the
                        // two sibling switches; those calls re-enter this listener but do nothing
                        // unless the sibling's own flag was set.
                        settingsActivity.binding.customToneButton.setBackgroundColor(settingsActivity.getResources().getColor(2131100459));
                        settingsActivity.binding.customToneButton.setTextColor(settingsActivity.getResources().getColor(2131100449));
                        settingsActivity.binding.musicToneSwitch.setChecked(false);
                        settingsActivity.binding.superToneSwitch.setChecked(false);
                        // The ringtone choice is stored as a string: "1" here, "2" for mode 2 and
                        // "3" for the default mode.
                        CloseUtils.setRingtone(settingsActivity.activity, "1");
                        return;
                    }
                    // Unchecking a tone switch leaves the stored ringtone as it was.
                    return;
                }
                return;
            case 2:
                if (settingsActivity.isTrackPaused) {
                    settingsActivity.isTrackPaused = false;
                    if (isChecked) {
                        // Same steps as mode 1, but unchecks the default and music switches and
                        // stores "2".
                        settingsActivity.binding.customToneButton.setBackgroundColor(settingsActivity.getResources().getColor(2131100459));
                        settingsActivity.binding.customToneButton.setTextColor(settingsActivity.getResources().getColor(2131100449));
                        settingsActivity.binding.defaultToneSwitch.setChecked(false);
                        settingsActivity.binding.musicToneSwitch.setChecked(false);
                        CloseUtils.setRingtone(settingsActivity.activity, "2");
                        return;
                    }
                    return;
                }
                return;
            default:
                if (settingsActivity.isPickerOpen) {
                    settingsActivity.isPickerOpen = false;
                    if (isChecked) {
                        // Same steps again, unchecking the default and super switches and storing
                        // "3".
                        settingsActivity.binding.customToneButton.setBackgroundColor(settingsActivity.getResources().getColor(2131100459));
                        settingsActivity.binding.customToneButton.setTextColor(settingsActivity.getResources().getColor(2131100449));
                        settingsActivity.binding.defaultToneSwitch.setChecked(false);
                        settingsActivity.binding.superToneSwitch.setChecked(false);
                        CloseUtils.setRingtone(settingsActivity.activity, "3");
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
