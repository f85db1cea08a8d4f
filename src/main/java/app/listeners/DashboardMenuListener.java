package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.fenveno.donottouch.R;
import com.fenveno.donottouch.activities.ChargerDetectionActivity;
import com.fenveno.donottouch.activities.DashBoardScreen;
import com.fenveno.donottouch.activities.FullBatteryDetection;
import com.fenveno.donottouch.activities.IntruderScreen;
import com.fenveno.donottouch.activities.MotionDetectionScreen;
import com.fenveno.donottouch.activities.PocketSnatchingDetection;
import com.fenveno.donottouch.activities.PremiumActivity;

import app.intruder.AdCloseListener;
import app.intruder.SnackbarHelper;

import app.prefs.AppUtils;

/**
 * Runs the dashboard's pending navigation once an ad closes: type 1 intruder, 2 charger, 3 pocket,
 * 4 motion, any other value full battery.
 */
public final class DashboardMenuListener implements AdCloseListener, Toolbar.OnMenuItemClickListener {
    public final int type;
    public final DashBoardScreen dashBoardScreen;

    public DashboardMenuListener(DashBoardScreen dashBoardScreen, int i) {
        this.type = i;
        this.dashBoardScreen = dashBoardScreen;
    }

    @Override
    public final void onAdClosed() {
        int type = this.type;
        DashBoardScreen dashBoardScreen = this.dashBoardScreen;
        switch (type) {
            case 1:
                Activity activity = dashBoardScreen.activity;
                activity.startActivity(new Intent(activity, IntruderScreen.class));
                // Each branch sets clickEnabled back to true after starting the screen, so
                // dashboard taps work again.
                dashBoardScreen.clickEnabled = true;
                return;
            case 2:
                Activity activity2 = dashBoardScreen.activity;
                activity2.startActivity(new Intent(activity2, ChargerDetectionActivity.class));
                dashBoardScreen.clickEnabled = true;
                return;
            case 3:
                Activity activity3 = dashBoardScreen.activity;
                activity3.startActivity(new Intent(activity3, PocketSnatchingDetection.class));
                dashBoardScreen.clickEnabled = true;
                return;
            case 4:
                Activity activity4 = dashBoardScreen.activity;
                Intent intent = new Intent(activity4, MotionDetectionScreen.class);
                // Only the motion screen is started with FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity4.startActivity(intent);
                dashBoardScreen.clickEnabled = true;
                return;
            default:
                Activity activity5 = dashBoardScreen.activity;
                activity5.startActivity(new Intent(activity5, FullBatteryDetection.class));
                dashBoardScreen.clickEnabled = true;
                return;
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        DashBoardScreen dashBoardScreen = this.dashBoardScreen;
        dashBoardScreen.getClass();
        if (menuItem.getItemId() != R.id.action_premium) {
            return false;
        }
        // Non-premium users go to the purchase screen; premium users get a snackbar anchored at
        // the dashboard's root instead.
        if (!AppUtils.isPremium()) {
            Context context = dashBoardScreen.activity;
            context.startActivity(new Intent(context, PremiumActivity.class));
            return true;
        }
        SnackbarHelper.showAlternateTopMessage(dashBoardScreen.activity, "Already Premium purchased", dashBoardScreen.binding.root);
        return true;
    }
}
