/*
 * Shows four square boxes centred across the view, with a filled dot in each box up to the count
 * given to setPassWordLength. onMeasure makes the height one quarter of the width so the boxes
 * fit. onDraw sizes the boxes from whichever of width and height is tighter.
 */
package com.calderia.cocoi007.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The boxes of a numeric password, a dot in each box already typed. */
public class PasswordView extends View {
    private static final int LENGTH = 4;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int typed;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        boxPaint.setColor(Color.parseColor("#D2D2D2"));
        dotPaint.setColor(Color.parseColor("#333333"));
    }

    /** How many digits are typed so far. */
    public void setPassWordLength(int length) {
        // Clamped to 0..4, so 6 draws four dots and -1 draws none.
        typed = Math.max(0, Math.min(LENGTH, length));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, Math.max(getSuggestedMinimumHeight(), width / LENGTH));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a 400x80 view gives box = min(100, 80) = 80 and left = (400 - 320) / 2 =
        // 40, so the boxes start at x = 40, 120, 200 and 280.
        float box = Math.min(getWidth() / (float) LENGTH, getHeight());
        float left = (getWidth() - box * LENGTH) / 2f;
        // Each box is inset by half the stroke width, so the border, which is centred on the
        // rectangle edge, stays inside the box and the view.
        float half = boxPaint.getStrokeWidth() / 2f;
        for (int i = 0; i < LENGTH; i++) {
            float x = left + i * box;
            canvas.drawRect(x + half, half, x + box - half, box - half, boxPaint);
            if (i < typed) {
                canvas.drawCircle(x + box / 2f, box / 2f, box / 8f, dotPaint);
            }
        }
    }
}
