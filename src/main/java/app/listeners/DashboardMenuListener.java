/*
 * Serves two dashboard callbacks whose behaviour depends on type and the menu item. When an ad
 * closes, it opens the feature screen chosen by type and then sets the dashboard's clickEnabled
 * back to true. As the toolbar menu listener it handles only the premium action, choosing between
 * the purchase screen and a snackbar by AppUtils.isPremium.
 */
package app.listeners;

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

public final class DashboardMenuListener implements AdCloseListener, Toolbar.OnMenuItemClickListener {
    public final int type;
    public final DashBoardScreen dashBoardScreen;

    public DashboardMenuListener(DashBoardScreen dashBoardScreen, int type) {
        this.type = type;
        this.dashBoardScreen = dashBoardScreen;
    }

    @Override
    public final void onAdClosed() {
        DashBoardScreen dashBoardScreen = this.dashBoardScreen;
        // Types 1 to 4 map to the intruder, charger, pocket and motion screens, and any other
        // value, including 0, opens the full-battery screen.
        switch (type) {
            case 1:
                dashBoardScreen.activity.startActivity(new Intent(dashBoardScreen.activity, IntruderScreen.class));
                // In every branch, clickEnabled is restored only after startActivity returns.
                dashBoardScreen.clickEnabled = true;
                return;
            case 2:
                dashBoardScreen.activity.startActivity(new Intent(dashBoardScreen.activity, ChargerDetectionActivity.class));
                dashBoardScreen.clickEnabled = true;
                return;
            case 3:
                dashBoardScreen.activity.startActivity(new Intent(dashBoardScreen.activity, PocketSnatchingDetection.class));
                dashBoardScreen.clickEnabled = true;
                return;
            case 4:
                Intent intent = new Intent(dashBoardScreen.activity, MotionDetectionScreen.class);
                // Only the motion screen is started with FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dashBoardScreen.activity.startActivity(intent);
                dashBoardScreen.clickEnabled = true;
                return;
            default:
                dashBoardScreen.activity.startActivity(new Intent(dashBoardScreen.activity, FullBatteryDetection.class));
                dashBoardScreen.clickEnabled = true;
                return;
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        DashBoardScreen dashBoardScreen = this.dashBoardScreen;
        dashBoardScreen.getClass();
        // Returning false reports the item as not handled, so only action_premium is consumed.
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
