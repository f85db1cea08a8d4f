// Stand-in for AndroidX WorkManager: the base of the app's workers, run and stopped by WorkManager.
package androidx.work;

import android.app.NotificationManager;
import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class ListenableWorker {

    private final Context appContext;
    private int foregroundId = -1;

    public ListenableWorker(Context appContext, WorkerParameters workerParams) {
        this.appContext = appContext;
    }

    public abstract ListenableFuture<Result> startWork();

    public void onStopped() {
    }

    // Shows the notification as the foreground service would; it is removed when the work ends.
    public final void setForegroundAsync(ForegroundInfo foregroundInfo) {
        foregroundId = foregroundInfo.getNotificationId();
        notificationManager().notify(foregroundId, foregroundInfo.getNotification());
    }

    final void removeForeground() {
        if (foregroundId != -1) {
            notificationManager().cancel(foregroundId);
            foregroundId = -1;
        }
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public abstract static class Result {

        public static final class Success extends Result {
        }
    }
}
