package app.listeners;

import android.view.View;

import app.helpers.RatingHelper;

import com.fenveno.donottouch.activities.SettingsActivity;

/**
 * Handles two SettingsActivity clicks by mode: mode 0 acts as back, and any other mode calls
 * RatingHelper.navigate with 4, the same call the lock switch makes when no password is saved.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int mode;
    public final SettingsActivity settingsActivity;

    public SettingsClickListener(SettingsActivity settingsActivity, int mode) {
        this.mode = mode;
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(View v) {
        SettingsActivity settingsActivity = this.settingsActivity;
        switch (mode) {
            case 0:
                settingsActivity.onBackPressed();
                return;
            default:
                RatingHelper.navigate(settingsActivity.activity, 4);
                return;
        }
    }
}
