/*
 * Builds and shows a two-button alert on the given activity; Upgrade launches the premium screen
 * from that same activity, and Cancel has a null listener, so it only dismisses the dialog.
 */
package com.fenveno.donottouch.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.fenveno.donottouch.activities.PremiumActivity;

/**
 * The dialog shown when the location history needs premium: Upgrade opens PremiumActivity.
 */
public final class DialogHelper {

    /**
     * Shared instance; the helper has no fields, so one object serves all callers.
     */
    public static final DialogHelper INSTANCE = new DialogHelper();

    /**
     * The activity is both the dialog's window context and the one that starts PremiumActivity, so
     * it has to be alive when this is called.
     */
    public final void showDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Premium feature")
                .setMessage("The location history is part of premium.")
                .setPositiveButton("Upgrade", (dialog, which) -> activity.startActivity(new Intent(activity, PremiumActivity.class)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
