/*
 * Moves the user from onboarding to the dashboard once the closing ad is dismissed.
 */
package callbacks;

import android.content.Intent;

import app.intruder.AdCloseListener;

import com.fenveno.donottouch.activities.DashBoardScreen;
import com.fenveno.donottouch.activities.OnBoardingScreen;

/**
 * After the interstitial that ends onboarding: opens the dashboard and finishes onboarding.
 */
public final class AdDismissCallback implements AdCloseListener {
    public final OnBoardingScreen activity;

    public AdDismissCallback(OnBoardingScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        activity.startActivity(new Intent(activity, DashBoardScreen.class));
        // Finishing after the start keeps onboarding out of the back stack, so Back on the
        // dashboard does not return to it.
        activity.finish();
    }
}
