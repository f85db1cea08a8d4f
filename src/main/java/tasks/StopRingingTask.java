package tasks;

import androidx.appcompat.widget.SwitchCompat;

import com.fenveno.donottouch.activities.FullBatteryDetection;

/**
 * Run on the UI thread when the alarm stops ringing: the full-battery switch shows it off.
 */
public final class StopRingingTask implements Runnable {
    public final FullBatteryDetection activity;

    public StopRingingTask(int kind, FullBatteryDetection activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ((SwitchCompat) activity.binding.dividerMiddle).setChecked(false);
    }
}
