/*
 * Completion handler that records in AppUtils that the review dialog was shown; the callback
 * passed to the constructor is ignored.
 */
package app.intruder;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.callbacks.TaskCallback;
import app.handlers.CloseCallback;
import app.prefs.AppUtils;

public final class ReviewDialogListener implements OnCompleteListener, TaskCallback {

    public ReviewDialogListener(CloseCallback callback) {
    }

    @Override
    public void onComplete(Task task) {
        // Written on every completion, successful or not, because the task is never inspected.
        AppUtils.getInstance().putBoolean("isShowReviewDialogShown", true);
        // reading the field makes sure ErrorLogger's static block has run
        int defaultCode = ErrorLogger.defaultCode;
    }

    public ReviewDialogListener() {
    }
}
