/*
 * Holds its own Matrix for the picture. fitCenter runs when the picture or the view size changes:
 * it switches to MATRIX scale type, computes baseScale so the whole picture fits, and centres it.
 * A pinch scales the matrix about the focus point, clamped between baseScale and four times that.
 * A drag translates the picture only while it is zoomed beyond the fit, and a double tap runs
 * fitCenter again. After each pinch or drag, applyMatrix corrects the translation so the picture
 * stays centred or covers the view edge to edge. Gestures take effect only once the view is in
 * MATRIX mode.
 */
package com.doudou.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose picture fits the view and can then be pinched to zoom (1x to 4x), dragged
 * while zoomed, and reset by a double tap.
 */
public class ZoomImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    /**
     * A reused buffer for reading matrix entries. Only scale and translate are ever applied, so
     * MSCALE_X alone gives the zoom.
     */
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * The fit scale and the lower bound for zooming; it stays 1 until fitCenter first succeeds.
     */
    private float baseScale = 1f;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float factor = detector.getScaleFactor();
                // Example: baseScale 0.5, current 1.8 and factor 1.2 give 2.16, which is clamped
                // to 2.0, so postScale multiplies by 2.0/1.8.
                float target = Math.max(baseScale, Math.min(baseScale * MAX_SCALE, current * factor));
                matrix.postScale(target / current, target / current, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // At the fit scale the picture already fits the view, so drags do not move it.
                if (currentScale() > baseScale) {
                    matrix.postTranslate(-dx, -dy);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                fitCenter();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Each new picture is refitted, which drops any zoom. fitCenter does nothing while the
        // view has no size yet; onSizeChanged fits the picture later.
        fitCenter();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        fitCenter();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        fitCenter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout triggers the initial fit, and any later resize resets the zoom.
        fitCenter();
    }

    private void fitCenter() {
        Drawable d = getDrawable();
        int w = getWidth(), h = getHeight();
        // A drawable without an intrinsic size cannot be fitted. The scale type is then left as it
        // was, so onTouchEvent falls back to ImageView handling.
        if (d == null || w == 0 || h == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        setScaleType(ScaleType.MATRIX);
        // Example: a 1000×500 view and a 2000×2000 picture give min(0.5, 0.25) = 0.25, a 500×500
        // picture and a translation of (250, 0).
        baseScale = Math.min((float) w / d.getIntrinsicWidth(), (float) h / d.getIntrinsicHeight());
        matrix.setScale(baseScale, baseScale);
        matrix.postTranslate((w - d.getIntrinsicWidth() * baseScale) / 2, (h - d.getIntrinsicHeight() * baseScale) / 2);
        setImageMatrix(matrix);
    }

    private float currentScale() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Keeps the picture over the view: centred when smaller, no gap at an edge when larger. */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        matrix.getValues(values);
        float scale = values[Matrix.MSCALE_X];
        // Each axis is clamped against the scaled picture size on that axis.
        float dx = clamp(values[Matrix.MTRANS_X], d.getIntrinsicWidth() * scale, getWidth());
        float dy = clamp(values[Matrix.MTRANS_Y], d.getIntrinsicHeight() * scale, getHeight());
        // Translating by the difference moves the translation to the clamped value without
        // touching the scale.
        matrix.postTranslate(dx - values[Matrix.MTRANS_X], dy - values[Matrix.MTRANS_Y]);
        setImageMatrix(matrix);
    }

    private static float clamp(float trans, float content, float view) {
        if (content <= view) {
            // A smaller picture is centred. Content 500 in a view of 1000 gives 250.
            return (view - content) / 2;
        }
        // For a larger picture the translation stays between view-content and 0. Content 1500 in
        // 1000 allows -500 to 0, so 100 becomes 0.
        return Math.max(view - content, Math.min(0, trans));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Until fitCenter has switched to MATRIX, because there is no drawable or no size yet,
        // normal ImageView touch handling applies.
        if (getScaleType() != ScaleType.MATRIX) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        // Both detectors see every event, so a pinch and a drag can be tracked within the same
        // gesture.
        gestureDetector.onTouchEvent(event);
        if (currentScale() > baseScale) {
            // While zoomed in, the parent is asked not to take the touch stream, so drags pan the
            // picture instead of scrolling the parent.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
