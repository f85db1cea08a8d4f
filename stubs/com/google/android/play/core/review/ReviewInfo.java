// Stand-in for Play In-App Review: what a successful review request returns; never made here (no Play Store).
package com.google.android.play.core.review;

public abstract class ReviewInfo {
}
