/*
 * After an ad from the drawer closes, this opens the screen chosen by type and finishes the
 * drawer, so Back from the new screen does not return to it. Type 0 opens charger detection, 1
 * opens motion detection in a new task, and any other value opens pocket snatching detection.
 */
package app.listeners;

import android.content.Intent;

import com.fenveno.donottouch.activities.ChargerDetectionActivity;
import com.fenveno.donottouch.activities.DrawerScreen;
import com.fenveno.donottouch.activities.MotionDetectionScreen;
import com.fenveno.donottouch.activities.PocketSnatchingDetection;

import app.intruder.AdCloseListener;

public final class DrawerAdCloseListener implements AdCloseListener {
    public final int type;
    public final DrawerScreen drawerScreen;

    public DrawerAdCloseListener(DrawerScreen drawerScreen, int type) {
        this.type = type;
        this.drawerScreen = drawerScreen;
    }

    @Override
    public final void onAdClosed() {
        DrawerScreen drawerScreen = this.drawerScreen;
        switch (type) {
            case 0:
                drawerScreen.activity.startActivity(new Intent(drawerScreen.activity, ChargerDetectionActivity.class));
                // In every branch, finish runs after startActivity, so the next screen is already
                // launched when the drawer closes.
                drawerScreen.finish();
                return;
            case 1:
                Intent intent = new Intent(drawerScreen.activity, MotionDetectionScreen.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                drawerScreen.activity.startActivity(intent);
                drawerScreen.finish();
                return;
            default:
                drawerScreen.activity.startActivity(new Intent(drawerScreen.activity, PocketSnatchingDetection.class));
                drawerScreen.finish();
                return;
        }
    }
}
