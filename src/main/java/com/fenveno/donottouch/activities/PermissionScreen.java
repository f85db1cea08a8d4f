/*
 * This screen gates tracking behind location permission. Whenever fine or coarse location is
 * already held, checked in onResume and on the allow button, it enables tracking through
 * LocationTracker and closes itself. Otherwise the allow button hands the request to
 * PermissionRequester. A result for request code 12 either enables tracking on a fine-location
 * grant or shows a dialog whose PermissionDialogListener mode (0, 1 or 2) depends on whether a
 * rationale may still be shown and on the Android version. The skip button opens GPSPhoneTracker
 * without touching tracking.
 */
package com.fenveno.donottouch.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.fenveno.donottouch.R;

import callbacks.PermissionDialogListener;

import prefs.PrefsHelper;

import helpers.LocationTracker;
import helpers.PermissionRequester;

public class PermissionScreen extends AppCompatActivity {
    public PermissionScreen activity;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_screen);
        activity = this;



    }

    /**
     * The dialog cannot be dismissed by back or an outside tap. Both buttons share one listener,
     * which tells them apart by the button value it receives.
     */
    public final void showPermissionDialog(String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Permissions Required!")
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton("Open Setting", listener)
                .setNegativeButton(R.string.cancel, listener);
        builder.create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {


        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 12) {
            // A grant counts only when the first result is granted and belongs to fine location.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Tracking that is already on is disabled before it is enabled again.
                if (PrefsHelper.isTrackingEnabled()) {
                    LocationTracker.disableTracking(activity);
                }
                LocationTracker.enableTracking(activity);
                finish();
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                showPermissionDialog(getString(R.string.bg_location_help) +
                        "\n" + getString(R.string.permissionopensetting), new PermissionDialogListener(this, 0));

            } else {
                // On Android Q and later, the settings text goes with mode 1; below Q, a plain ask
                // dialog with OK goes with mode 2.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    showPermissionDialog(getString(R.string.bg_location_help) +
                            "\n" + getString(R.string.permissionopensetting), new PermissionDialogListener(this, 1));

                } else {
                    PermissionDialogListener listener = new PermissionDialogListener(this, 2);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Permissions Required!")
                            .setCancelable(false)
                            .setMessage(getString(R.string.permissionask))
                            .setPositiveButton(R.string.ok, listener)
                            .setNegativeButton(R.string.cancel, listener);
                    builder.create().show();
                }


            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every return to the screen, including coming back from the app settings
        // page, so a grant made there closes the screen. Below API 23 it does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                        checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {

            LocationTracker.enableTracking(activity);
            finish();

        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.allowBtn:
                // Below API 23 the allow button does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        LocationTracker.enableTracking(activity);
                        finish();
                        return;

                    }
                    PermissionRequester.request(activity);

                }

                break;
            // Skipping opens the tracker screen and removes this one from the back stack.
            case R.id.skipBtn:
                startActivity(new Intent(this, GPSPhoneTracker.class));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * This opens the system details page for this app, addressed by a "package" URI built from the
     * app's package name.
     */
    public void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);

    }
}
