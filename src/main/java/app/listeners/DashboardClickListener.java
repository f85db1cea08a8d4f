/*
 * One click handler is shared by several dashboard views, with type choosing the action. Type 0
 * opens the drawer screen with a left slide animation, 1 only dismisses the rating dialog, and any
 * other value dismisses it and then calls ServiceHelper.rateApp.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenveno.donottouch.R;
import com.fenveno.donottouch.activities.DashBoardScreen;
import com.fenveno.donottouch.activities.DrawerScreen;

import helpers.ServiceHelper;

public final class DashboardClickListener implements View.OnClickListener {
    public final int type;
    public final DashBoardScreen dashBoardScreen;

    public DashboardClickListener(DashBoardScreen dashBoardScreen, int type) {
        this.type = type;
        this.dashBoardScreen = dashBoardScreen;
    }

    @Override
    public final void onClick(View view) {
        DashBoardScreen dashBoardScreen = this.dashBoardScreen;
        switch (type) {
            case 0:
                dashBoardScreen.getClass();
                dashBoardScreen.startActivity(new Intent(dashBoardScreen.activity, DrawerScreen.class));
                // overridePendingTransition must follow startActivity so the slide animations
                // apply to that transition.
                dashBoardScreen.overridePendingTransition(R.anim.slide_in_left, R.anim.exit_to_left);
                return;
            case 1:
                dashBoardScreen.ratingDialog.dismiss();
                dashBoardScreen.ratingDialog.dismiss();
                return;
            default:
                dashBoardScreen.ratingDialog.dismiss();
                ServiceHelper.rateApp(dashBoardScreen.activity);
                return;
        }
    }
}
