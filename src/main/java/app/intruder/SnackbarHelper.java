/*
 * Shows a message in a snackbar pinned to the top of the screen with a custom text layout, and
 * checks camera permission. The two message methods differ only in background colour, green or
 * red.
 */
package app.intruder;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.listeners.BaseActivity;
import app.listeners.DeviceHelper;

import com.fenveno.donottouch.R;
import com.fenveno.donottouch.admobads.ApplicationClass;
import com.google.android.material.snackbar.Snackbar;

public abstract class SnackbarHelper {

    public static boolean hasPermission() {
        // Below Android M permissions are granted at install time, so the runtime check is made
        // only from M on.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (DeviceHelper.checkCameraPermission(ApplicationClass.instance) == PackageManager.PERMISSION_GRANTED);
    }

    public static void showTopMessage(BaseActivity activity, String message, View rootView) {
        final Snackbar snackbar = Snackbar.make(rootView);
        View snackbarLayout = LayoutInflater.from(activity).inflate(R.layout.layout_snackbar, null);
        TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);
        textView.setText(message);

        // The snackbar's view must carry FrameLayout params for this cast; gravity TOP moves the
        // snackbar from its default place at the bottom.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbar.view.getLayoutParams();
        params.gravity = Gravity.TOP;
        snackbar.view.setLayoutParams(params);
        snackbar.view.setBackgroundColor(activity.getResources().getColor(R.color.text_green));
        textView.setTextColor(activity.getResources().getColor(R.color.white));
        // Index 0 puts the inflated layout before any views the snackbar already holds.
        snackbar.view.addView(snackbarLayout, 0);
        snackbar.show();
    }

    public static void showAlternateTopMessage(BaseActivity activity, String message, View rootView) {
        final Snackbar snackbar = Snackbar.make(rootView);
        View snackbarLayout = LayoutInflater.from(activity).inflate(R.layout.layout_snackbar, null);
        TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);
        textView.setText(message);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbar.view.getLayoutParams();
        params.gravity = Gravity.TOP;
        snackbar.view.setLayoutParams(params);
        // The red background in place of text_green is the only difference from showTopMessage.
        snackbar.view.setBackgroundColor(activity.getResources().getColor(R.color.red));
        textView.setTextColor(activity.getResources().getColor(R.color.white));
        snackbar.view.addView(snackbarLayout, 0);
        snackbar.show();
    }
}
