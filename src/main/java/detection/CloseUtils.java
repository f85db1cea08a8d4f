/*
 * Reads and writes the anti-theft settings in the app's default shared preferences, each flag
 * under its own key and false until first set, and builds the ongoing notification; it also turns
 * battery health codes into labels and reads the battery's design capacity by reflection.
 */
package detection;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Build;
import android.preference.PreferenceManager;

import com.fenveno.donottouch.R;

/**
 * Which detections are armed, and the battery and motion values they use. AntiTheftWorker reads
 * the four flags.
 */
public final class CloseUtils {

    /**
     * Every accessor goes through this, so all keys here live in the one default preferences file.
     */
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean isChargerDetectionEnabled(Context context) {
        return prefs(context).getBoolean("chargerDetection", false);
    }

    /**
     * apply() updates the in-memory value at once and writes to disk in the background, so a read
     * right after this call already sees the new flag.
     */
    public static void setChargerDetectionEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("chargerDetection", enabled).apply();
    }

    public static boolean isMotionDetectionEnabled(Context context) {
        return prefs(context).getBoolean("motionDetection", false);
    }

    public static void setMotionDetectionEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("motionDetection", enabled).apply();
    }

    public static boolean isPocketDetectionEnabled(Context context) {
        return prefs(context).getBoolean("pocketDetection", false);
    }

    public static void setPocketDetectionEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("pocketDetection", enabled).apply();
    }

    public static boolean isOverChargeDetectionEnabled(Context context) {
        return prefs(context).getBoolean("overChargeDetection", false);
    }

    public static void setOverChargeDetectionEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("overChargeDetection", enabled).apply();
    }

    public static void setLastChargeLevel(Context context, int level) {
        prefs(context).edit().putInt("lastChargeLevel", level).apply();
    }

    /**
     * Maps the BatteryManager health constants to labels; any other code, BATTERY_HEALTH_UNKNOWN
     * included, falls through to "Unknown".
     */
    public static String getHealthText(int health) {
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return "Good";
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return "Overheat";
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return "Dead";
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return "Over voltage";
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                return "Failure";
            case BatteryManager.BATTERY_HEALTH_COLD:
                return "Cold";
            default:
                return "Unknown";
        }
    }

    /**
     * The design capacity in mAh, from the hidden PowerProfile.
     */
    public static double getBatteryCapacity(Context context) throws Exception {
        // PowerProfile is not in the public SDK, so it is found by name; a missing class or method
        // throws, as does a result that is not a Double, and the caller must handle that as the
        // signature declares.
        Object powerProfile = Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(context);
        return (Double) powerProfile.getClass().getMethod("getBatteryCapacity").invoke(powerProfile);
    }

    public static int getMotionSensitivity(Context context) {
        // Defaults to 5 while no sensitivity has been stored.
        return prefs(context).getInt("motionSensitivity", 5);
    }

    /**
     * The alarm sound chosen in Settings: "1", "2", "3" or a picked ringtone URI.
     */
    public static String getRingtone(Context context) {
        // Defaults to "1" while nothing has been stored.
        return prefs(context).getString("ringtone", "1");
    }

    public static void setRingtone(Context context, String ringtone) {
        prefs(context).edit().putString("ringtone", ringtone).apply();
    }

    /**
     * The ongoing notification shown while the alarm or the camera runs (id 7).
     */
    public static Notification buildNotification(Context context) {
        Notification.Builder builder;
        // Channels exist from Android O on; creating one whose id already exists keeps the channel
        // and only updates its name, so building the notification repeatedly is fine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Low importance shows the notification without a sound.
            manager.createNotificationChannel(new NotificationChannel("anti_theft", "Anti-theft alarm", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, "anti_theft");
        } else {
            builder = new Notification.Builder(context);
        }
        // Ongoing stops the user from swiping the notification away.
        return builder.setSmallIcon(R.drawable.ringtone)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("Anti-theft protection is on")
                .setOngoing(true)
                .build();
    }
}
