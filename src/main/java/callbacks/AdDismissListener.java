package callbacks;

import android.content.Intent;

import app.intruder.AdCloseListener;

import com.fenveno.donottouch.activities.FullBatteryDetection;
import com.fenveno.donottouch.activities.TonesActivity;

/**
 * After the ad gate of the full-battery screen's tone row: opens TonesActivity for the full-charge
 * tone (3).
 */
public final class AdDismissListener implements AdCloseListener {
    public final FullBatteryDetection activity;

    public AdDismissListener(int kind, FullBatteryDetection activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        Intent intent = new Intent(activity.activity, TonesActivity.class);
        intent.putExtra("TonesActivity", 3);
        activity.startActivity(intent);
    }
}
