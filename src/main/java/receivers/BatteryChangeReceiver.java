/*
 * Forwards each BATTERY_CHANGED intent to a static update method on the activity held in target,
 * with kind choosing which one. Every kind other than 9 takes the full-battery path, so target
 * must then be a FullBatteryDetection or the cast throws.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenveno.donottouch.activities.ChargerDetectionActivity;
import com.fenveno.donottouch.activities.FullBatteryDetection;

/**
 * The battery panel's BATTERY_CHANGED receiver: kind 9 fills the charger screen, kind 10 the
 * full-battery screen.
 */
public final class BatteryChangeReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public BatteryChangeReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The cast is made on each broadcast, not once at construction.
        if (kind == 9) {
            ChargerDetectionActivity.updateBatteryStatus((ChargerDetectionActivity) target, intent, context);
        } else {
            FullBatteryDetection.updateBatteryInfo((FullBatteryDetection) target, intent, context);
        }
    }
}
