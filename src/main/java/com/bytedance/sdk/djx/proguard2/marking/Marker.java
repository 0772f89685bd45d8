/*
 * Holds one selection handle's line, character offset and canvas position, which the selection
 * code updates through the setters as the handle moves. line and displayLine start out the same,
 * and setLine resets both, so a different display line must be set after setLine. draw paints only
 * when the given page lists the display line, and it restores the paint's colour afterwards.
 */
package com.bytedance.sdk.djx.proguard2.marking;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.bytedance.sdk.commonsdk.biz.proguard.util.DimensionUtils;
import com.bytedance.sdk.djx.proguard2.page.PageData;
import com.bytedance.sdk.djx.proguard2.page.TextLayoutElement;

/**
 * A selection handle: a bar one line high at a character offset of a line, with a knob above it (start)
 * or below it (end). The display line is the line it is drawn on when the selection runs off the page.
 */
public class Marker {
    private static final int DEFAULT_COLOR = Color.parseColor("#FA6725");
    private final MarkingHelper.Margin margin;
    private final float height;
    private final float radius;
    private TextLayoutElement line;
    private TextLayoutElement displayLine;
    private int offset;
    private float x;
    private float y;

    public Marker(Context context, MarkingHelper.Margin margin, TextLayoutElement line, int offset, float x, float y,
                  float lineHeight) {
        this.margin = margin;
        this.line = line;
        this.displayLine = line;
        this.offset = offset;
        this.x = x;
        this.y = y;
        this.height = lineHeight;
        // The knob radius is 5dp in pixels. The bar spans x - radius/4 to x + radius/4, so it is
        // half a radius wide, e.g. 15px radius gives a 7.5px bar.
        this.radius = DimensionUtils.dp2px(context, 5.0F);
    }

    public TextLayoutElement getLine() {
        return line;
    }

    /**
     * Also resets displayLine, so call setDisplayLine after this when the handle is drawn on
     * another line.
     */
    public void setLine(TextLayoutElement line) {
        this.line = line;
        this.displayLine = line;
    }

    public TextLayoutElement getDisplayLine() {
        return displayLine;
    }

    public void setDisplayLine(TextLayoutElement displayLine) {
        this.displayLine = displayLine;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public float getHeight() {
        return height;
    }

    public float getRadius() {
        return radius;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Reads the line's paraStart.
     */
    public int getParagraphIndex() {
        return line.getParaStart();
    }

    public void draw(PageData page, Canvas canvas, Paint paint, boolean isStart) {
        draw(page, canvas, paint, isStart, margin != null ? margin.getBottomMargin() : DEFAULT_COLOR);
    }

    /** Draws only on the page that holds the display line. */
    public void draw(PageData page, Canvas canvas, Paint paint, boolean isStart, int foreColor) {
        if (page == null || !page.getLineList().contains(displayLine)) {
            return;
        }
        // The caller's paint colour is saved and put back, so the paint can be shared with other
        // drawing.
        int color = paint.getColor();
        paint.setColor(foreColor);
        canvas.drawRect(x - radius / 4, y, x + radius / 4, y + height, paint);
        // The knob's centre sits one radius beyond the bar's end, so it touches the bar. For y =
        // 100, height 40 and radius 15, a start knob is centred at 85 and an end knob at 155.
        canvas.drawCircle(x, isStart ? y - radius : y + height + radius, radius, paint);
        paint.setColor(color);
    }
}
