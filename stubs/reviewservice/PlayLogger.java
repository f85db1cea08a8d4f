// Stand-in for Play In-App Review: logs the review client's messages under its tag.
package reviewservice;

import android.util.Log;

import java.util.Locale;

public final class PlayLogger {
    public final String tag;

    public PlayLogger(String tag) {
        this.tag = tag;
    }

    public static String format(String tag, String message, Object[] args) {
        return String.format(Locale.US, message, args);
    }

    public void info(String message, Object... args) {
        Log.i(tag, format(tag, message, args));
    }
}
