package app.consume;

import android.util.Log;

/**
 * Listens for the end of a purchase's consumption, which only gets logged.
 */
public final class ConsumeCallback {
    public ConsumeCallback(Object callback) {
    }

    public static void onConsumeResult(p1.f_2 result) {
        Log.d("BillingClass", "Consume result " + result.a);
    }
}
