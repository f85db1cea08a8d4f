package callbacks;

import android.content.DialogInterface;

import com.fenveno.donottouch.activities.PermissionScreen;

import helpers.PermissionRequester;

/**
 * Buttons of PermissionScreen's dialog: modes 0 and 1 "Open Setting" opens the app's settings,
 * mode 2 "OK" asks again; the negative button closes the dialog.
 */
public final class PermissionDialogListener implements DialogInterface.OnClickListener {

    public final PermissionScreen activity;
    public final int mode;

    public PermissionDialogListener(PermissionScreen activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
        } else if (mode == 2) {
            PermissionRequester.request(activity);
        } else {
            activity.openAppSettings();
        }
    }
}
