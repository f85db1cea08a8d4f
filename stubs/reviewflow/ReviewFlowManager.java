// Stand-in for Play In-App Review: the review manager over its client; requests fail, so a flow is never launched.
package reviewflow;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewInfo;

import review.ReviewClient;

public final class ReviewFlowManager {
    public final ReviewClient client;

    public ReviewFlowManager(ReviewClient client) {
        this.client = client;
    }

    /** Like the library, the task completes whether or not a flow was shown; here none is. */
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return Tasks.forResult(null);
    }
}
