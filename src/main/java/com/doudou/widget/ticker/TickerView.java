/*
 * Draws a single line of text itself with a TextPaint, using the textSize, textColor and gravity
 * attributes, or 14sp, a dark grey and start|center_vertical when they are absent. setText keeps
 * the previous string and runs a 350 ms decelerating animator that moves progress from 0 to 1.
 * onDraw pairs each character of the new text with the old character at the same distance from the
 * right end. Characters that differ are drawn shifted upward by progress times the line height,
 * the old one above the new one. The view measures to the wider of the old and new strings.
 */
package com.doudou.widget.ticker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * A one-line text that ticks to a new value: each character that changes rolls up, the old one
 * leaving at the top as the new one comes in from below. Reads android:textSize, android:textColor
 * and android:gravity.
 */
public class TickerView extends View {

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int gravity;
    private String text = "";
    private String oldText = "";
    /**
     * A value of 1 means no roll is under way, and onDraw draws every character still.
     */
    private float progress = 1f;
    private ValueAnimator animator;

    public TickerView(Context context) {
        this(context, null);
    }

    public TickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sorted, as obtainStyledAttributes requires.
        int[] wanted = {android.R.attr.textSize, android.R.attr.textColor, android.R.attr.gravity};
        TypedArray a = context.obtainStyledAttributes(attrs, wanted);
        // The indices 0, 1 and 2 follow the positions in the wanted array.
        paint.setTextSize(a.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics())));
        paint.setColor(a.getColor(1, 0xFF333333));
        // Only the horizontal part of this value is used when drawing; the text is always centred
        // vertically.
        gravity = a.getInt(2, Gravity.START | Gravity.CENTER_VERTICAL);
        a.recycle();
    }

    public void setText(CharSequence value) {
        String next = value == null ? "" : value.toString();
        // Setting the same text again returns here, so a running roll is not restarted.
        if (next.equals(text)) {
            return;
        }
        // oldText is never cleared after a roll ends, so it keeps the previous value until the
        // next change.
        oldText = text;
        text = next;
        if (animator != null) {
            // Cancelling leaves progress where it was, but a new animator then starts from 0. If
            // the view is detached or the old text is empty, progress is set to 1 just below
            // instead.
            animator.cancel();
        }
        // A new layout is requested because the measured width depends on both strings.
        requestLayout();
        // With no window, or with no previous text, the text appears at once. For example, the
        // first setText("12") simply shows "12".
        if (!isAttachedToWindow() || oldText.isEmpty()) {
            progress = 1f;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(350);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Takes the wider of the two strings so neither is cut off mid-roll. For "99"→"100" the
        // width is that of "100".
        int width = (int) Math.ceil(Math.max(paint.measureText(text), paint.measureText(oldText)));
        // The height covers one line from ascent to descent, with no extra leading.
        int height = (int) Math.ceil(fm.descent - fm.ascent);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float contentWidth = paint.measureText(text);
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        float x = getPaddingLeft();
        // Resolving against the layout direction turns START and END into LEFT or RIGHT, so START
        // in a right-to-left layout takes the RIGHT branch.
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            // Centring uses only the new text's width.
            x += (available - contentWidth) / 2;
        } else if (horizontal == Gravity.RIGHT) {
            x += available - contentWidth;
        }
        // Centres the line vertically; ascent is negative, so subtracting it moves from the top of
        // the line to the baseline. For a 100 px high view with no padding, ascent -30 and descent
        // 10: lineHeight 40, baseline 30 + 30 = 60.
        float baseline = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - lineHeight) / 2 - fm.ascent;

        canvas.save();
        // The clip cuts off characters rolling above or below the padded area.
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // Characters are lined up from the right, so the units digit rolls against the units digit.
        int shift = oldText.length() - text.length();
        for (int i = 0; i < text.length(); i++) {
            String now = text.substring(i, i + 1);
            // For "99"→"100", shift is -1. At i=0, j is -1, so "1" rises in with nothing leaving.
            // At i=1, j is 0, so "9" rolls to "0".
            int j = i + shift;
            String before = j >= 0 && j < oldText.length() ? oldText.substring(j, j + 1) : "";
            // Characters that did not change are drawn still, even during a roll.
            if (progress >= 1f || now.equals(before)) {
                canvas.drawText(now, x, baseline, paint);
            } else {
                // offset grows from 0 to lineHeight. The old character moves up one line and out,
                // while the new one starts one line lower and ends on the baseline.
                float offset = lineHeight * progress;
                canvas.drawText(before, x, baseline - offset, paint);
                canvas.drawText(now, x, baseline + lineHeight - offset, paint);
            }
            // Each character advances by its own width, so proportional fonts keep their spacing.
            x += paint.measureText(now);
        }
        canvas.restore();
    }
}
