package toggles;

import android.widget.CompoundButton;

import com.fenveno.donottouch.activities.ChargerDetectionActivity;
import com.fenveno.donottouch.activities.FullBatteryDetection;

/**
 * Arms or disarms a detection after a touch (kind 1 charger, kind 2 full battery). The touch flag
 * is cleared first, so the listener's own setChecked calls do nothing.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object activity;
    public final int kind;

    public CheckedChangeListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (kind == 1) {
            ChargerDetectionActivity charger = (ChargerDetectionActivity) activity;
            if (charger.connectedFlag) {
                charger.connectedFlag = false;
                charger.setDetectionEnabled(isChecked);
            }
        } else {
            FullBatteryDetection fullBattery = (FullBatteryDetection) activity;
            if (fullBattery.receiverRegistered) {
                fullBattery.receiverRegistered = false;
                fullBattery.setDetectionEnabled(isChecked);
            }
        }
    }
}
