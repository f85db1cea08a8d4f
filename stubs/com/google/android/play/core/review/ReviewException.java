// Stand-in for Play In-App Review: a failed review request.
package com.google.android.play.core.review;

import com.google.android.gms.common.api.Status;

public class ReviewException extends Exception {
    public ReviewException(Status status) {
        super(status.getStatusMessage());
    }
}
