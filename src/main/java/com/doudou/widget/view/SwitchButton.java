/*
 * An on/off switch that keeps a boolean checked state and a float progress, where 0 means off and
 * 1 means on; drawing depends only on progress. setChecked, which a click reaches through toggle,
 * stores the new state, animates progress toward 0 or 1 over 200 ms, and calls the listener
 * synchronously before the animation ends. onDraw blends the track from the off grey to the on
 * green by progress and slides the thumb by the same fraction. Its natural size is 46×28 dp plus
 * padding.
 */
package com.doudou.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Checkable;

/**
 * An on/off switch drawn on a Canvas: a rounded track (green when on) and a white thumb that
 * slides across. A click toggles it; the listener hears every change of state.
 */
public class SwitchButton extends View implements Checkable {

    public interface OnCheckedChangeListener {
        /**
         * Called only on a real change, with the new state; it is not called for the initial
         * android:checked value.
         */
        void onCheckedChanged(SwitchButton button, boolean checked);
    }

    private static final int ON_COLOR = 0xFF4BD763;
    private static final int OFF_COLOR = 0xFFE5E5E5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    /** 0 = thumb left (off), 1 = thumb right (on). */
    private float progress;
    private ValueAnimator animator;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.checked});
        // The initial state comes from android:checked, and progress is set to match, so nothing
        // animates at start.
        checked = a.getBoolean(0, false);
        a.recycle();
        progress = checked ? 1 : 0;
        setClickable(true);
        // This is the view's only click listener; a later setOnClickListener call replaces it, and
        // clicks then stop toggling the switch.
        setOnClickListener(v -> toggle());
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // A set to the current state returns early, so the listener never hears a repeated value.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        // The animation starts before the listener runs, and isChecked already returns the new
        // state inside the callback.
        animateTo(checked ? 1 : 0);
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private void animateTo(float target) {
        if (animator != null) {
            // Cancelling leaves progress at its in-between value, so a quick second tap reverses
            // from wherever the thumb is.
            animator.cancel();
        }
        // Without a window, the switch jumps straight to the end state.
        if (!isAttachedToWindow()) {
            progress = target;
            invalidate();
            return;
        }
        // Starts from the current progress, and the duration stays 200 ms even when only part of
        // the distance is left.
        animator = ValueAnimator.ofFloat(progress, target).setDuration(200);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The cast truncates the pixel size toward zero.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        rect.set(left, top, right, bottom);
        paint.setColor(blend(OFF_COLOR, ON_COLOR, progress));
        // A corner radius of half the height gives fully round ends.
        canvas.drawRoundRect(rect, height / 2, height / 2, paint);

        // Worked numbers: height 56 gives inset 4.48 and radius 23.52; with width 92, cx moves
        // from 28 at progress 0 to 64 at progress 1.
        float inset = height * 0.08f;
        float radius = height / 2 - inset;
        // The thumb centre travels from left+inset+radius to right-inset-radius, in proportion to
        // progress.
        float cx = left + inset + radius + (right - left - 2 * (inset + radius)) * progress;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + height / 2, radius, paint);
    }

    private static int blend(int from, int to, float t) {
        // Each channel is interpolated linearly and truncated, and alpha is dropped, so the result
        // is always opaque. At t=0.5, each channel sits at the midpoint of the two colors.
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * t);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * t);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t);
        return Color.rgb(r, g, b);
    }
}
