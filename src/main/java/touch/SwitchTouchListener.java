package touch;

import android.view.MotionEvent;
import android.view.View;

import com.fenveno.donottouch.activities.ChargerDetectionActivity;
import com.fenveno.donottouch.activities.FullBatteryDetection;

/**
 * Marks that the user touched a detection switch (kind 1 charger, kind 2 full battery), so
 * CheckedChangeListener acts on the change that follows and not on onResume's setChecked.
 */
public final class SwitchTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object activity;

    public SwitchTouchListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (kind == 1) {
            ((ChargerDetectionActivity) activity).connectedFlag = true;
        } else {
            ((FullBatteryDetection) activity).receiverRegistered = true;
        }
        return false;
    }
}
