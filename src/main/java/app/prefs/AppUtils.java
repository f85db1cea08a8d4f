package app.prefs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraManager;
import android.preference.PreferenceManager;
import android.util.Log;

import app.intruder.ForegroundServiceConnection;
import app.listeners.BillingAndAdCallback;
import app.listeners.DeviceHelper;

import com.fenveno.donottouch.R;
import com.fenveno.donottouch.services.CameraService;

import java.util.ArrayList;

import tones.RingtoneItem;

/**
 * The app's settings. Booleans live in the "boolean" preferences file, strings and ints in the
 * default preferences; {@link #instance} holds the "WeightAndHeight" store that ApplicationClass
 * creates.
 */
public final class AppUtils {

    public static BillingAndAdCallback instance;

    /**
     * The raw sound of each built-in tone slot, in the order AntiTheftWorker.prepareTone plays them.
     */
    private static final int[] TONE_SOUNDS = {2131886083, 2131886087, 2131886095, 2131886080, 2131886088,
            2131886086, 2131886096, 2131886090, 2131886088, 2131886099, 2131886100, 2131886092, 2131886082,
            2131886093, 2131886089};

    public static BillingAndAdCallback getInstance() {
        return instance;
    }

    public static boolean isPremium() {
        return ((SharedPreferences) instance.target).getBoolean("isPremium", false);
    }

    public static boolean getBoolean(Context context, String key) {
        return context.getSharedPreferences("boolean", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences("boolean", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /**
     * The alarm volumes are the only ints; an unset one is 10 of the bars' 15 so a new alarm is heard.
     */
    public static int getInt(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 10);
    }

    public static void setInt(Context context, int value, String key) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    /**
     * A null value removes the key.
     */
    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * The built-in tones: item s is the tone saved as slot s in "toneFor".
     */
    public static ArrayList<RingtoneItem> getTones(Context context) {
        ArrayList<RingtoneItem> tones = new ArrayList<>();
        for (int i = 0; i < TONE_SOUNDS.length; i++) {
            tones.add(new RingtoneItem(false, "Tone " + (i + 1), R.drawable.ringtone, TONE_SOUNDS[i]));
        }
        return tones;
    }

    /**
     * The tone screen's rows: row 0 is the system tone (saved as slot -1, the default sound) and
     * row s + 1 is slot s.
     */
    public static ArrayList<RingtoneItem> getToneList(Context context) {
        ArrayList<RingtoneItem> tones = getTones(context);
        tones.add(0, new RingtoneItem(false, "System tone", R.drawable.ringtone, 2131886082));
        return tones;
    }

    public static void turnFlashOn(Context context) {
        try {
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            DeviceHelper.turnTorchOn(cameraManager, cameraManager.getCameraIdList()[0]);
        } catch (Exception e) {
            Log.e("AppUtils", "Flash on failed " + e);
        }
    }

    public static void turnFlashOff(Context context) {
        try {
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            DeviceHelper.turnTorchOff(cameraManager, cameraManager.getCameraIdList()[0]);
        } catch (Exception e) {
            Log.e("AppUtils", "Flash off failed " + e);
        }
    }

    /**
     * Binds CameraService; the connection starts it in the foreground, and it takes the photo.
     */
    public static void takeIntruderSelfie(Context context) {
        Intent intent = new Intent(context, CameraService.class);
        context.bindService(intent, new ForegroundServiceConnection(context, intent), Context.BIND_AUTO_CREATE);
    }

    // The fourth switch of each detection screen.
    public static boolean isAutoplay(Context context) {
        return getBoolean(context, "charging_autoplay");
    }

    public static void setAutoplay(Context context, boolean value) {
        putBoolean(context, "charging_autoplay", value);
    }

    public static boolean getSwitchState(Context context) {
        return getBoolean(context, "battery_switch");
    }

    public static void saveSwitchState(Context context, boolean value) {
        putBoolean(context, "battery_switch", value);
    }

    public static boolean isDoNotDisturb(Context context) {
        return getBoolean(context, "anti_pocket_do_not_disturb");
    }

    public static void setDoNotDisturb(Context context, boolean value) {
        putBoolean(context, "anti_pocket_do_not_disturb", value);
    }

    public static boolean isMotionEnabled(Context context) {
        return getBoolean(context, "dtmp_motion");
    }

    public static void setMotionEnabled(Context context, boolean value) {
        putBoolean(context, "dtmp_motion", value);
    }
}
