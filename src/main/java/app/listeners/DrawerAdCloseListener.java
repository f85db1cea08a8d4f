package app.listeners;

import android.app.Activity;
import android.content.Intent;

import com.fenveno.donottouch.activities.ChargerDetectionActivity;
import com.fenveno.donottouch.activities.DrawerScreen;
import com.fenveno.donottouch.activities.MotionDetectionScreen;
import com.fenveno.donottouch.activities.PocketSnatchingDetection;

import app.intruder.AdCloseListener;

/**
 * Opens the drawer's chosen screen after an ad closes: type 0 charger, 1 motion, any other value
 * pocket. The drawer is finished each time, so Back does not return to it.
 */
public final class DrawerAdCloseListener implements AdCloseListener {
    public final int type;
    public final DrawerScreen drawerScreen;

    public DrawerAdCloseListener(DrawerScreen drawerScreen, int i) {
        this.type = i;
        this.drawerScreen = drawerScreen;
    }

    @Override
    public final void onAdClosed() {
        int type = this.type;
        DrawerScreen drawerScreen = this.drawerScreen;
        switch (type) {
            case 0:
                Activity activity = drawerScreen.activity;
                activity.startActivity(new Intent(activity, ChargerDetectionActivity.class));
                drawerScreen.finish();
                return;
            case 1:
                Activity activity2 = drawerScreen.activity;
                Intent intent = new Intent(activity2, MotionDetectionScreen.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity2.startActivity(intent);
                drawerScreen.finish();
                return;
            default:
                Activity activity3 = drawerScreen.activity;
                activity3.startActivity(new Intent(activity3, PocketSnatchingDetection.class));
                drawerScreen.finish();
                return;
        }
    }
}
