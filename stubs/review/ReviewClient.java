// Stand-in for Play In-App Review: the review service client; there is no Play Store, so it has no service manager.
package review;

import android.content.Context;

import reviewservice.PlayLogger;
import reviewservice.ReviewServiceManager;

public final class ReviewClient {
    public static final PlayLogger LOGGER = new PlayLogger("ReviewService");

    public final String packageName;
    public final ReviewServiceManager serviceManager = null;

    public ReviewClient(Context context) {
        packageName = context.getPackageName();
    }
}
