/*
 * Draws a rectangle, rounded rectangle or oval from a shared GradientState. Each draw first insets
 * the bounds into rect by half the stroke width, then fills with the state's solid color or with a
 * linear gradient built for rect, and finally strokes the outline, dashed when the state asks. The
 * drawable's own alpha scales both paints, and the state doubles as the constant state, so
 * drawables that share it share every setting.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.nd;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Path;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * 按 GradientState 绘制的形状：矩形（可带各角圆角）或椭圆，纯色或沿 orientation 的线性渐变填充，
 * 可带（虚线）描边。
 */
public class GradientDrawableImpl extends Drawable {

    private static final int SHAPE_OVAL = 1;

    private final GradientState state;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int alpha = 0xFF;

    public GradientDrawableImpl(GradientState state) {
        this.state = state;
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // A stroke is centered on the path, so insetting by half its width keeps it inside the
        // bounds; a 4px stroke on bounds 0..100 puts the shape on 2..98.
        float inset = state.strokeWidth > 0 ? state.strokeWidth / 2f : 0f;
        rect.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset);
        if (state.colors != null) {
            fillPaint.setShader(createGradient());
        } else {
            fillPaint.setShader(null);
            fillPaint.setColor(state.solidColor);
        }
        // setColor also replaces the alpha, so alpha is set afterwards: a gradient starts from
        // 0xFF and a solid color from its own alpha, each scaled by the drawable alpha, e.g. a
        // solid 0x80 at alpha 0x80 gives 64.
        fillPaint.setAlpha(Color.alpha(state.colors == null ? state.solidColor : 0xFF000000) * alpha / 0xFF);
        drawShape(canvas, fillPaint);
        if (state.strokeWidth > 0) {
            strokePaint.setStrokeWidth(state.strokeWidth);
            strokePaint.setColor(state.strokeColor);
            strokePaint.setAlpha(Color.alpha(state.strokeColor) * alpha / 0xFF);
            // A zero dash width sets the effect back to null, which clears a dash left from an
            // earlier draw.
            strokePaint.setPathEffect(state.dashWidth > 0
                    ? new DashPathEffect(new float[]{state.dashWidth, state.dashGap}, 0) : null);
            drawShape(canvas, strokePaint);
        }
    }

    private void drawShape(Canvas canvas, Paint paint) {
        // An oval ignores the radii; a rounded path needs eight radii, an x and a y for each
        // corner, and a shorter array falls back to a plain rectangle.
        if (state.shapeType == SHAPE_OVAL) {
            canvas.drawOval(rect, paint);
        } else if (state.gradientRadii != null && state.gradientRadii.length >= 8) {
            Path path = new Path();
            path.addRoundRect(rect, state.gradientRadii, Path.Direction.CW);
            canvas.drawPath(path, paint);
        } else {
            canvas.drawRect(rect, paint);
        }
    }

    private Shader createGradient() {
        // The defaults run top to bottom along the left edge, and each case moves the end points;
        // for example, LEFT_RIGHT runs left to right along the top.
        float x0 = rect.left, y0 = rect.top, x1 = rect.left, y1 = rect.bottom;
        switch (state.orientation) {
            case BOTTOM_TOP: y0 = rect.bottom; y1 = rect.top; break;
            case LEFT_RIGHT: x1 = rect.right; y1 = rect.top; break;
            case RIGHT_LEFT: x0 = rect.right; x1 = rect.left; y1 = rect.top; break;
            case TL_BR: x1 = rect.right; break;
            case BR_TL: x0 = rect.right; y0 = rect.bottom; y1 = rect.top; break;
            case TR_BL: x0 = rect.right; break;
            case BL_TR: y0 = rect.bottom; x1 = rect.right; y1 = rect.top; break;
            default: break;
        }
        return new LinearGradient(x0, y0, x1, y1, state.colors, state.gradientPositions, Shader.TileMode.CLAMP);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        strokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Opaque only when the state vouches for it and the drawable alpha is full.
        return state.opaqueOverride && alpha == 0xFF ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return state.width;
    }

    @Override
    public int getIntrinsicHeight() {
        return state.height;
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }
}
