// Stand-in for AndroidX core's NotificationCompat: its Builder builds the notification with android.app.Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Only these seven settings reach the framework Notification.Builder, always built with the
 * channel id; the AndroidX builder has many more setters and handles API levels without channels,
 * which this one does not.
 */
public final class NotificationCompat {

    public static final class Builder {

        private final Context context;
        private final String channelId;
        private CharSequence title;
        private CharSequence text;
        private CharSequence ticker;
        private boolean autoCancel;
        private int priority;
        private int icon;
        private PendingIntent contentIntent;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setSmallIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            this.autoCancel = autoCancel;
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            this.contentIntent = intent;
            return this;
        }

        public Builder setTicker(CharSequence ticker) {
            this.ticker = ticker;
            return this;
        }

        @SuppressWarnings("deprecation")
        public Notification build() {
            return new Notification.Builder(context, channelId)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setSmallIcon(icon)
                    .setPriority(priority)
                    .setAutoCancel(autoCancel)
                    .setContentIntent(contentIntent)
                    .setTicker(ticker)
                    .build();
        }
    }
}
