/*
 * Click handler that closes the intruder dialog and opens this app's system settings page.
 */
package app.intruder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.fenveno.donottouch.activities.IntruderScreen;

public final class SettingsClickListener implements View.OnClickListener {

    public final IntruderDialog dialogHolder;
    public final Activity activity;

    public SettingsClickListener(IntruderDialog dialogHolder, IntruderScreen activity) {
        this.dialogHolder = dialogHolder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialogHolder.dismiss();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI built from the app's own package name makes the details screen show this
        // app.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // Marks the screen's own launch intent with showAd false before the settings screen opens.
        activity.getIntent().putExtra("showAd", false);
        activity.startActivity(intent);
    }
}
