/*
 * Opens this app's Play Store page when the exit dialog's rating goes above 3. A rating of 3 or
 * less does nothing here, and fromUser is ignored, so changes made in code also count.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;

import com.fenveno.donottouch.activities.ExitDialogScreen;

import app.ads.AdManager;

public final class RatingListener implements RatingBar.OnRatingBarChangeListener {
    public final ExitDialogScreen exitDialogScreen;

    public RatingListener(ExitDialogScreen exitDialogScreen) {
        this.exitDialogScreen = exitDialogScreen;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        ExitDialogScreen exitDialogScreen = this.exitDialogScreen;
        if (rating > 3.0f) {
            // AdManager's resumeAdEnabled is cleared before the store page is opened.
            AdManager.getInstance().resumeAdEnabled = false;
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + exitDialogScreen.activity.getPackageName());
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(uri);
            exitDialogScreen.startActivity(intent);
        }
    }
}
