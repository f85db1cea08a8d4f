package com.fenveno.donottouch.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import app.intruder.PinchZoomListener;

/**
 * Shows a picture fitted to the view and zooms it with two fingers (PinchZoomListener) between
 * minScale and maxScale of the fitted size.
 */
public class TouchImageView extends AppCompatImageView {
    public final Matrix matrix = new Matrix();
    // 2 while a pinch is going on, else 0.
    public int mode = 0;
    public float currentScale = 1f;
    public float minScale = 1f;
    public float maxScale = 3f;
    public float viewWidth;
    public float viewHeight;
    // The picture's size when fitted, at currentScale 1.
    public float originalWidth;
    public float originalHeight;
    private final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new PinchZoomListener(this));
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            mode = 0;
        }
        setImageMatrix(matrix);
        return true;
    }

    /**
     * Fits the picture in the middle of the view while it is not zoomed.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        Drawable drawable = getDrawable();
        if (currentScale != 1f || drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float scale = Math.min(viewWidth / drawable.getIntrinsicWidth(), viewHeight / drawable.getIntrinsicHeight());
        originalWidth = scale * drawable.getIntrinsicWidth();
        originalHeight = scale * drawable.getIntrinsicHeight();
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - originalWidth) / 2, (viewHeight - originalHeight) / 2);
        setImageMatrix(matrix);
    }

    /**
     * Keeps the picture on screen: a side smaller than the view stays inside it, a larger side
     * leaves no gap at its edges.
     */
    public void fixTranslation() {
        float[] values = new float[9];
        matrix.getValues(values);
        float fixX = fix(values[Matrix.MTRANS_X], viewWidth, originalWidth * currentScale);
        float fixY = fix(values[Matrix.MTRANS_Y], viewHeight, originalHeight * currentScale);
        matrix.postTranslate(fixX, fixY);
    }

    private static float fix(float translation, float viewSize, float contentSize) {
        float min = Math.min(0, viewSize - contentSize);
        float max = Math.max(0, viewSize - contentSize);
        return translation < min ? min - translation : translation > max ? max - translation : 0;
    }
}
