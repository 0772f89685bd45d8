/*
 * Clickable text span that collects the rectangles its glyphs occupy so touch points can be
 * hit-tested, and forwards press, release and click to a replaceable Style. Text colour follows
 * the highlighted flag set by setHighlighted, not the pressed state.
 */
package com.bytedance.sdk.djx.proguard2.span;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 链接划词ClickableSpan
 * 把属于这个span的字体rect收集起来，方便后续区域判断
 */
public class LinkSpan extends ClickableSpan implements LinkHighlight {
    private List<RectF> rects = new ArrayList<>();
    private boolean highlighted;
    private boolean pressed;
    @NonNull
    private Style style = new Style();

    public void addRect(float x0, float y0, float x1, float y1) {
        rects.add(new RectF(x0, y0, x1, y1));
    }

    /**
     * The pressed flag makes repeated press or release calls fire the Style callback only once per
     * state change.
     */
    @Override
    public void press() {
        if (!pressed) {
            pressed = true;
            style.onPress();
        }
    }

    @Override
    public void release() {
        if (pressed) {
            pressed = false;
            style.onRelease();
        }
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (style.clickListener != null) {
            style.clickListener.onClick(widget);
        }
    }

    /**
     * True if any collected rectangle contains the point. With no rectangles added, it is always
     * false.
     */
    public boolean containsPoint(PointF point) {
        for (RectF rect : rects) {
            if (rect.contains(point.x, point.y)) {
                return true;
            }
        }
        return false;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public int getTextColor() {
        return highlighted ? style.getPressedColor() : style.getNormalColor();
    }

    /**
     * Does not call ClickableSpan's version, so only the colour is set and no underline is
     * applied.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(getTextColor());
    }

    /**
     * Default behaviour: blue text, red text when highlighted, no-op press and release hooks, and
     * no click listener. A subclass overrides whichever parts it needs.
     */
    public static class Style {
        /**
         * 按下时触发的回调
         */
        public void onPress() {

        }
        /**
         * 抬起时触发的回调
         */
        public void onRelease() {

        }
        /**
         * 普通状态下的文字颜色
         */
        public int getNormalColor() {
            return Color.BLUE;
        }
        /**
         * 按下状态下的文字颜色
         */
        public int getPressedColor() {
            return Color.RED;
        }

        /**
         * 点击响应
         */
        public View.OnClickListener clickListener;
    }
}
