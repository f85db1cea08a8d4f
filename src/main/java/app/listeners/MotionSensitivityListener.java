/*
 * Saves a seek bar's value as it moves and shows the stored result on MotionDetectionScreen. Mode
 * 0 writes motionSensitivity to the default preferences and shows CloseUtils' reading of it; any
 * other mode stores dtmp_volume through AppUtils and shows it back.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.SeekBar;

import detection.CloseUtils;
import app.prefs.AppUtils;

import com.fenveno.donottouch.activities.MotionDetectionScreen;

public final class MotionSensitivityListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final MotionDetectionScreen screen;

    public MotionSensitivityListener(MotionDetectionScreen motionDetectionScreen, int mode) {
        this.mode = mode;
        this.screen = motionDetectionScreen;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        MotionDetectionScreen motionDetectionScreen = screen;
        switch (mode) {
            case 0:
                MotionDetectionScreen screenContext = motionDetectionScreen.context;
                // Reads seekBar.getProgress() rather than the value argument; fromUser is ignored,
                // so programmatic setProgress calls also save.
                int progress = seekBar.getProgress();
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(screenContext).edit();
                edit.putInt("motionSensitivity", progress);
                edit.apply();
                // Shows the value as CloseUtils reads it back, not the raw progress.
                motionDetectionScreen.binding.elapsedText.setText(String.valueOf(CloseUtils.getMotionSensitivity(motionDetectionScreen.context)));
                return;
            default:
                // AppUtils.setInt takes the value before the key.
                AppUtils.setInt(motionDetectionScreen.context, seekBar.getProgress(), "dtmp_volume");
                motionDetectionScreen.binding.durationText.setText(String.valueOf(AppUtils.getInt(motionDetectionScreen.context, "dtmp_volume")));
                return;
        }
    }

    /**
     * The tracking callbacks are empty; every save happens in onProgressChanged.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
