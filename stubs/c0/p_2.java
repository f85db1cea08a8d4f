// Stand-in for AndroidX core's NotificationCompat.Builder (obfuscated name): builds the notification with android.app.Notification.Builder.
package c0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public final class p_2 {

    private final Context context;
    private final String channelId;
    private CharSequence title;
    private CharSequence text;
    private CharSequence ticker;
    private boolean autoCancel;
    public int j;
    public final Notification s = new Notification();
    public PendingIntent g;

    public p_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public void e(CharSequence title) {
        this.title = title;
    }

    public void d(CharSequence text) {
        this.text = text;
    }

    public void c(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    public void h(CharSequence ticker) {
        this.ticker = ticker;
    }

    @SuppressWarnings("deprecation")
    public Notification a() {
        return new Notification.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(s.icon)
                .setPriority(j)
                .setAutoCancel(autoCancel)
                .setContentIntent(g)
                .setTicker(ticker)
                .build();
    }
}
