/*
 * Saves a seek bar's position and echoes it in a label, with type choosing the screen. Type 0 is
 * charger volume, 1 is full-battery volume, 2 is anti-pocket volume, and any other value is motion
 * sensitivity on the settings screen. The activity is cast to that branch's screen, so a
 * mismatched type and activity throws ClassCastException on the first change.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.SeekBar;

import com.fenveno.donottouch.activities.ChargerDetectionActivity;
import com.fenveno.donottouch.activities.FullBatteryDetection;
import com.fenveno.donottouch.activities.PocketSnatchingDetection;
import com.fenveno.donottouch.activities.SettingsActivity;

import detection.CloseUtils;
import app.prefs.AppUtils;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int type;
    public final BaseActivity activity;

    public SeekBarListener(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        BaseActivity baseActivity = this.activity;
        switch (type) {
            case 0:
                ChargerDetectionActivity chargerDetectionActivity = (ChargerDetectionActivity) baseActivity;
                // The label shows the value read back through AppUtils.getInt rather than the
                // progress itself, so it reflects what was stored.
                AppUtils.setInt(chargerDetectionActivity.activity, seekBar.getProgress(), "charging_volume");
                chargerDetectionActivity.binding.versionText.setText(String.valueOf(AppUtils.getInt(chargerDetectionActivity.activity, "charging_volume")));
                break;
            case 1:
                FullBatteryDetection fullBatteryDetection = (FullBatteryDetection) baseActivity;
                AppUtils.setInt(fullBatteryDetection.activity, seekBar.getProgress(), "battery_volume");
                fullBatteryDetection.binding.statusText.setText(String.valueOf(AppUtils.getInt(fullBatteryDetection.activity, "battery_volume")));
                break;
            case 2:
                PocketSnatchingDetection pocketSnatchingDetection = (PocketSnatchingDetection) baseActivity;
                AppUtils.setInt(pocketSnatchingDetection.activity, seekBar.getProgress(), "anti_pocket_volume");
                pocketSnatchingDetection.binding.statusText.setText(String.valueOf(AppUtils.getInt(pocketSnatchingDetection.activity, "anti_pocket_volume")));
                break;
            default:
                SettingsActivity settingsActivity = (SettingsActivity) baseActivity;
                int progress = seekBar.getProgress();
                // Motion sensitivity goes to the default shared preferences through apply, which
                // queues the write. The label shows what CloseUtils.getMotionSensitivity returns,
                // not the raw progress.
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(settingsActivity.activity).edit();
                edit.putInt("motionSensitivity", progress);
                edit.apply();
                settingsActivity.binding.seekBarValue.setText(String.valueOf(CloseUtils.getMotionSensitivity(settingsActivity.activity)));
                break;
        }
    }

    /**
     * Touch start and stop need no handling, because every progress change is saved as it happens,
     * including changes not made by the user.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
