package callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.fenveno.donottouch.activities.GPSPhoneTracker;

/**
 * Marks that the user touched the tracking switch, so SwitchCheckedListener acts on the change.
 */
public final class SwitchTouchListener implements View.OnTouchListener {

    public final GPSPhoneTracker activity;

    public SwitchTouchListener(GPSPhoneTracker activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.locationEnabled = true;
        return false;
    }
}
