package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.fenveno.donottouch.activities.SettingsActivity;

/**
 * Marks which SettingsActivity switch the user touched by setting the flag SettingsCheckedListener
 * checks before acting; mode 1 sets nothing. Every mode returns false, so the touch is not
 * consumed and the switch still toggles, firing the checked listener with its flag already set.
 */
public final class SettingsTouchListener implements View.OnTouchListener {
    public final int mode;
    public final SettingsActivity settingsActivity;

    public SettingsTouchListener(SettingsActivity settingsActivity, int mode) {
        this.mode = mode;
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        SettingsActivity settingsActivity = this.settingsActivity;
        switch (mode) {
            case 0:
                settingsActivity.isLockEnabled = true;
                return false;
            case 1:
                return false;
            case 2:
                settingsActivity.isDefaultTone = true;
                return false;
            case 3:
                settingsActivity.isTrackPaused = true;
                return false;
            default:
                settingsActivity.isPickerOpen = true;
                return false;
        }
    }
}
