// Stand-in for MagicIndicator's LinePagerIndicator (not served): a rounded line under the
// selected title that slides to the next one as the pager scrolls; its ends move by the start
// and end interpolators, its colour blends between the pages' colours.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line is lineWidth wide, centred under the title; any other mode spans the title. */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private final ArgbEvaluator argb = new ArgbEvaluator();
    private List<Rect> positions = new ArrayList<>();
    private int[] colors = {0xFF000000};
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private int mode;
    /**
     * Defaults to 0 here, unlike the library's 10dp default, so MODE_EXACTLY draws a zero-width
     * line until setLineWidth is called.
     */
    private int lineWidth;
    /**
     * Fixed at 3dp here; the library's line height can be changed with setLineHeight.
     */
    private final int lineHeight;
    private int yOffset;
    private int roundRadius;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = Math.round(3 * context.getResources().getDisplayMetrics().density);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public int getYOffset() {
        return yOffset;
    }

    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }

    public int getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public void setColors(int... colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors.clone();
            invalidate();
        }
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public void setStartInterpolator(Interpolator interpolator) {
        startInterpolator = interpolator != null ? interpolator : new LinearInterpolator();
    }

    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    public void setEndInterpolator(Interpolator interpolator) {
        endInterpolator = interpolator != null ? interpolator : new LinearInterpolator();
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        positions = titleBounds;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (offset == 0f) {
            this.position = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions.isEmpty()) {
            return;
        }
        int from = Math.min(Math.max(position, 0), positions.size() - 1);
        int to = Math.min(from + 1, positions.size() - 1);
        float[] a = span(positions.get(from));
        float[] b = span(positions.get(to));
        float left = a[0] + (b[0] - a[0]) * startInterpolator.getInterpolation(offset);
        float right = a[1] + (b[1] - a[1]) * endInterpolator.getInterpolation(offset);
        paint.setColor((Integer) argb.evaluate(offset,
                colors[from % colors.length], colors[to % colors.length]));
        float bottom = getHeight() - yOffset;
        line.set(left, bottom - lineHeight, right, bottom);
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }

    /**
     * Unlike LinePagerIndicator, which fits the line to the title's text in MODE_WRAP_CONTENT and
     * to its edges in MODE_MATCH_EDGE, every mode but MODE_EXACTLY spans the whole title bounds
     * here.
     */
    private float[] span(Rect title) {
        if (mode == MODE_EXACTLY) {
            float centre = title.exactCenterX();
            return new float[]{centre - lineWidth / 2f, centre + lineWidth / 2f};
        }
        return new float[]{title.left, title.right};
    }
}
