/*
 * Pinch handler for TouchImageView. Each scale step keeps its currentScale between minScale and
 * maxScale, applies the matching scale to its matrix and then calls fixTranslation.
 */
package app.intruder;

import android.view.ScaleGestureDetector;

import com.fenveno.donottouch.utils.TouchImageView;

public final class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final TouchImageView imageView;

    public PinchZoomListener(TouchImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        float mScaleFactor = detector.getScaleFactor();
        float origScale = imageView.currentScale;
        // Example: with currentScale 2, maxScale 3 and a step factor of 2, the product is 4, so
        // currentScale is clamped to 3 and the factor becomes 3 / 2 = 1.5, letting the matrix grow
        // by only what is left.
        imageView.currentScale *= mScaleFactor;
        if (imageView.currentScale > imageView.maxScale) {
            imageView.currentScale = imageView.maxScale;
            mScaleFactor = imageView.maxScale / origScale;
        } else if (imageView.currentScale < imageView.minScale) {
            imageView.currentScale = imageView.minScale;
            mScaleFactor = imageView.minScale / origScale;
        }
        // While the scaled image fits the view in either width or height, it is scaled about the
        // view's centre; otherwise it is scaled about the pinch focus.
        if (imageView.originalWidth * imageView.currentScale <= imageView.viewWidth || imageView.originalHeight * imageView.currentScale <= imageView.viewHeight)
            imageView.matrix.postScale(mScaleFactor, mScaleFactor, imageView.viewWidth / 2,
                    imageView.viewHeight / 2);
        else
            imageView.matrix.postScale(mScaleFactor, mScaleFactor,
                    detector.getFocusX(), detector.getFocusY());
        imageView.fixTranslation();
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        imageView.mode = 2;
        return true;
    }
}
