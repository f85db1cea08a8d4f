package app.helpers;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.fenveno.donottouch.activities.GPSPhoneTracker;
import com.fenveno.donottouch.activities.LockScreenActivity;
import com.fenveno.donottouch.activities.PermissionScreen;
import com.fenveno.donottouch.services.AntiTheftWorker;

import detection.CloseUtils;

/**
 * Starts and stops the alarm worker, asks for a rating and opens the PIN and tracker screens.
 */
public final class RatingHelper {

    public static final String WORK_NAME = "donot_touch_my_phone";

    /**
     * The worker registers its sensors when it starts, so a new one replaces the running one and
     * picks up every armed detection.
     */
    public static void startDetection(Context context) {
        WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.from(AntiTheftWorker.class));
    }

    /**
     * Stops the worker. It starts again for the detections still armed once the caller has
     * cleared its flags.
     */
    public static void stopDetection(Context context) {
        WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isAnyArmed(context)) {
                startDetection(context);
            }
        });
    }

    /**
     * Makes sure the worker runs while a detection is armed, leaving a running one alone.
     */
    public static void remind(Activity activity) {
        WorkManager.getInstance(activity).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.from(AntiTheftWorker.class));
    }

    private static boolean isAnyArmed(Context context) {
        return CloseUtils.isChargerDetectionEnabled(context) || CloseUtils.isMotionDetectionEnabled(context)
                || CloseUtils.isPocketDetectionEnabled(context) || CloseUtils.isOverChargeDetectionEnabled(context);
    }

    public static void showRatingPrompt(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Rate us")
                .setMessage("Enjoying the app? Please rate it on Google Play.")
                .setPositiveButton("Rate", (dialog, which) -> context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()))))
                .setNegativeButton("Later", null)
                .show();
    }

    /**
     * Opens the PIN screen for a new PIN of the given length, asking for the old PIN first when
     * one is saved.
     */
    public static void navigate(Context context, int pinLength) {
        Intent intent = new Intent(context, LockScreenActivity.class);
        if (context.getSharedPreferences("password", Context.MODE_PRIVATE).getString("password", "").isEmpty()) {
            intent.putExtra("pin_flag", "create_password");
        } else {
            context.getSharedPreferences("pin_length_temp", Context.MODE_PRIVATE).edit()
                    .putString("pin_length_temp", String.valueOf(pinLength)).apply();
            intent.putExtra("pin_flag", "enter_previous_pin");
        }
        context.startActivity(intent);
    }

    /**
     * The old PIN was right: the new one is created in place of this screen.
     */
    public static void setPinLength(Context context, int pinLength) {
        Intent intent = new Intent(context, LockScreenActivity.class);
        intent.putExtra("pin_flag", "create_password");
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void launch(Activity activity) {
        boolean granted = activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        activity.startActivity(new Intent(activity, granted ? GPSPhoneTracker.class : PermissionScreen.class));
    }
}
