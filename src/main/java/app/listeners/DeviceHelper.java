/*
 * Static one-line wrappers around platform calls used by the screens. They cover permission checks
 * and requests, torch switching, sizing and placing a LayerDrawable layer, a StrictMode option and
 * the cleartext-traffic policy query. Each forwards its arguments unchanged and adds no checks of
 * its own.
 */
package app.listeners;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.StrictMode;
import android.security.NetworkSecurityPolicy;
import android.view.Gravity;

import com.fenveno.donottouch.activities.DashBoardScreen;
import com.fenveno.donottouch.activities.IntruderScreen;
import com.fenveno.donottouch.admobads.ApplicationClass;

public abstract class DeviceHelper {
    public static int checkCameraPermission(ApplicationClass applicationClass) {
        // Returns PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) for the camera.
        return applicationClass.checkSelfPermission("android.permission.CAMERA");
    }

    public static Object getNotificationManager(Context context) {
        return context.getSystemService(NotificationManager.class);
    }

    public static void applyLayerGravity(LayerDrawable layerDrawable) {
        // Centres layer 1, the second layer, so the drawable needs at least two layers.
        layerDrawable.setLayerGravity(1, Gravity.CENTER);
    }

    public static void applyLayerSize(LayerDrawable layerDrawable, int width, int height) {
        // Targets the same second layer, and width and height are in pixels.
        layerDrawable.setLayerSize(1, width, height);
    }

    public static void turnTorchOff(CameraManager cameraManager, String cameraId) throws CameraAccessException {
        // CameraAccessException from setTorchMode, raised when the camera is unavailable, passes
        // straight to the caller.
        cameraManager.setTorchMode(cameraId, false);
    }

    public static void enableResourceMismatchDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectResourceMismatches();
    }

    public static void checkCleartextTraffic(NetworkSecurityPolicy networkSecurityPolicy) {
        networkSecurityPolicy.isCleartextTrafficPermitted();
    }

    public static void requestDashboardPermissions(DashBoardScreen dashBoardScreen, String[] permissions) {
        // The result comes back to the dashboard's onRequestPermissionsResult with request code
        // 112, so its handling must test that same code.
        dashBoardScreen.requestPermissions(permissions, 112);
    }

    public static void requestIntruderPermissions(IntruderScreen intruderScreen, String[] permissions) {
        // The result comes back to the intruder screen's onRequestPermissionsResult with request
        // code 4.
        intruderScreen.requestPermissions(permissions, 4);
    }

    public static boolean shouldShowNotificationRationale(DashBoardScreen dashBoardScreen) {
        // This is true only when the user has denied notifications before without choosing not to
        // be asked again.
        return dashBoardScreen.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS");
    }

    public static void turnTorchOn(CameraManager cameraManager, String cameraId) throws CameraAccessException {
        cameraManager.setTorchMode(cameraId, true);
    }
}
