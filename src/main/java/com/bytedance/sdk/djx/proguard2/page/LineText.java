/*
 * Draws one line of reader text onto a canvas one character at a time and records each character's
 * x position in charPositions. Plain text is drawn with the base paint. Spanned text is walked in
 * runs between CharacterStyle transitions: each run is drawn with its styles, LinkHighlight runs
 * get an underline and/or background, and LinkSpan runs report their drawn box through addRect.
 * Touch handling then uses those boxes to highlight and click links, and onShow/onHide press and
 * release LinkHighlight spans. setText must come before drawing, because it sizes charPositions
 * and clears the cached spanned width.
 */
package com.bytedance.sdk.djx.proguard2.page;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.util.DimensionUtils;
import com.bytedance.sdk.djx.proguard2.render.DrawArgs;
import com.bytedance.sdk.djx.proguard2.client.ReaderClient;
import com.bytedance.sdk.djx.proguard2.span.LinkHighlight;
import com.bytedance.sdk.djx.proguard2.span.LinkSpan;

public class LineText extends TextLayoutElement {

    public CharSequence text;
    public boolean justify;

    /**
     * Horizontal inset: getStartX adds it to rect.left and availableWidth subtracts it from the
     * content width.
     */
    private float offset;
    public float spacing;
    /**
     * Width of the spanned text, or -1 when not yet measured; setText resets it, so measureSpans
     * runs at most once per text.
     */
    private int cachedWidth = -1;
    /**
     * getHeight returns right - left, and right is also the distance of the text baseline above
     * rect.bottom.
     */
    public float left;
    public float right;
    /**
     * Scratch rectangle reused by getTextBounds when placing link underlines.
     */
    public Rect bounds = new Rect();
    private int start2 = -1;
    private int end2 = -1;

    public void setRange(int start, int end) {
        this.start2 = start;
        this.end2 = end;
    }

    @Override
    public void onShow() {
        super.onShow();
        if (this.text instanceof Spannable) {
            Spannable spannable = (Spannable) this.text;
            LinkHighlight[] spans =
                    spannable.getSpans(0, text.length(), LinkHighlight.class);
            for (LinkHighlight span : spans) {
                span.press();
            }
        }
    }

    public void setJustify(boolean justify) {
        this.justify = justify;
    }

    @Override
    public Spannable getSpannable() {
        // Any other CharSequence, including a different Spannable type, is copied into a
        // SpannableString and stored back into text, so spans added through the result stay on
        // this line.
        if (!(text instanceof SpannableString)) {
            text = new SpannableString(text);
        }
        return (SpannableString) text;
    }

    @Override
    public String toString() {
        return "LineText{" +
                "text='" + text + '\'' +
                ", fontSize=" + fontSize +
                '}';
    }

    @Override
    public void onHide() {
        super.onHide();

        if (this.text instanceof Spannable) {
            Spannable spannable = (Spannable) this.text;
            LinkHighlight[] spans =
                    spannable.getSpans(0, text.length(), LinkHighlight.class);
            for (LinkHighlight span : spans) {
                span.release();
            }
        }

    }

    @Override
    public void layoutAt(float x, float y, float w) {
        super.layoutAt(x, y, w);
        // Children are laid out only after super.layoutAt, so they see this line's updated rect.
        for (PageElement element : this.elements) {
            element.layout(this.rect);
        }
    }


    public void setText(CharSequence text) {
        this.text = text;
        cachedWidth = -1;
        // One slot per character start plus a final slot for the x just past the last character,
        // so "abc" gets 4 entries.
        charPositions = new float[text.length() + 1];
    }

    @Override
    public float getHeight() {
        return this.right - this.left;
    }

    @Override
    public void onBind(@NonNull DrawArgs args) {
        TextPaint paint = args.getPaint();
        Canvas canvas = args.getCanvas();

        // Text is drawn before super.onBind runs.
        if (this.text instanceof Spannable) {
            drawSpanned(canvas, paint, args);
        } else {
            drawPlain(canvas, paint, args);
        }
        super.onBind(args);
    }

    public void drawPlain(Canvas canvas, Paint paint, DrawArgs args) {
        float extraWidth;
        float gapWidth = 0f;
        applyPaint(paint, args);
        int length = this.text.length();
        float textWidth = paint.measureText(text, 0, length);

        // Leftover width is shared out only when it is below one font size or justify is on. For
        // example, width 300, text 290, fontSize 16 and 11 chars give extra 10 < 16, so gapWidth =
        // 10 / 10 = 1 px.
        int viewWidth = availableWidth(args.getConfig());
        // spread the leftover width between characters when justifying or when it is less than one character
        if (viewWidth > textWidth) {
            extraWidth = viewWidth - textWidth;
            if (extraWidth < this.fontSize || this.justify) {
                gapWidth = extraWidth * 1.0f / (length - 1);
            }
        }
        // Baseline sits `right` pixels above the bottom of the rect.
        float y = this.getRect().bottom - this.getRight();
        float x = this.getStartX();
        for (int i = 0; i < length; i++) {
            this.charPositions[i] = x;
            String char1 = String.valueOf(this.text.charAt(i));
            canvas.drawText(char1, x, y, paint);
            // Each character advances x by its own measured width plus the gap, so charPositions
            // matches what was drawn.
            x = x + gapWidth + paint.measureText(char1);
        }
        charPositions[charPositions.length - 1] = x;
    }

    public void drawSpanned(Canvas canvas, TextPaint paint, DrawArgs args) {
        float extraWidth;
        float gapWidth = 0f;
        Spannable spannable = (Spannable) this.text;
        int length = spannable.length();
        int spanFlag = 0;
        float x = getStartX();
        float y = this.getRect().bottom - this.getRight();

        // cachedWidth is filled lazily here and reused on later draws until setText resets it.
        if (cachedWidth == -1) {
            measureSpans(paint, args);
        }
        int viewWidth = availableWidth(args.getConfig());

        if (viewWidth > cachedWidth) {
            extraWidth = viewWidth - cachedWidth;
            if (extraWidth < this.fontSize || this.justify) {
                gapWidth = extraWidth * 1.0f / (length - 1);
            }
        }
        // Keeps the gap from going negative.
        gapWidth = Math.max(0, gapWidth);
        while (spanFlag < length) {
            // Marks the end of the current run, the stretch where the set of covering
            // CharacterStyle spans stays the same.
            int nextSpanEnd = spannable.nextSpanTransition(spanFlag, this.text.length(), CharacterStyle.class);
            CharacterStyle[] spans = spannable.getSpans(spanFlag, nextSpanEnd, CharacterStyle.class);
            // Paint is reset before every run, so one run's styles do not carry into the next.
            applyPaint(paint, args);
            for (CharacterStyle span : spans) {
                span.updateDrawState(paint);
            }
            float startX = x;
            for (int i = spanFlag; i < nextSpanEnd; i++) {
                charPositions[i] = x;
                canvas.drawText(text, i, i + 1, x, y, paint);
                x = x + gapWidth + paint.measureText(text, i, i + 1);
            }
            float endX = x;
            // Decorations are drawn after the run's characters, using the run's startX and endX.
            for (CharacterStyle span : spans) {
                if (span instanceof LinkHighlight) {
                    int backgroundColor = ((LinkHighlight) span).getBackgroundColor();
                    int textColor = ((LinkHighlight) span).getTextColor();
                    if (textColor != -1) {
                        // The underline sits at the bottom of the run's text bounds, measured up
                        // from rect.bottom. Its stroke is 1 dp, and its right end is clipped to
                        // rect.right.
                        paint.getTextBounds(text.toString(), spanFlag, nextSpanEnd, bounds);
                        paint.setStrokeWidth(DimensionUtils.dpToPx(args.getConfig().getContext(), 1.0f));
                        float finalY = getRect().bottom - bounds.bottom;
                        paint.setColor(textColor);
                        if (endX > this.rect.right) {
                            canvas.drawLine(startX, finalY, this.rect.right, finalY, paint);
                        } else {
                            canvas.drawLine(startX, finalY, endX, finalY, paint);
                        }
                    }
                    if (backgroundColor != -1) {
                        paint.setColor(backgroundColor);
                        if (endX > this.rect.right) {
                            // The background covers the full line height and is clipped at
                            // rect.right like the underline.
                            canvas.drawRect(startX, this.rect.top, this.rect.right, this.rect.bottom, paint);
                        } else {
                            canvas.drawRect(startX, this.rect.top, endX, this.rect.bottom, paint);
                        }
                    }
                }
                if (span instanceof LinkSpan) {
                    LinkSpan linkSpan = (LinkSpan) span;
                    // A link spread over several runs or lines reports one rectangle per run
                    // drawn.
                    linkSpan.addRect(startX, this.getRect().top, endX, this.getRect().bottom);
                }
            }
            spanFlag = nextSpanEnd;
        }

        charPositions[charPositions.length - 1] = x;
    }


    /**
     * Walks the same runs as drawSpanned but adds no gaps. Because cachedWidth is an int, each
     * run's float width is truncated as it is added.
     */
    private int measureSpans(TextPaint paint, DrawArgs args) {
        cachedWidth = 0;
        final Spanned spanned = (Spanned) this.text;
        final int length = spanned.length();
        int spanFlag = 0;
        while (spanFlag < length) {
            int nextSpanEnd = spanned.nextSpanTransition(spanFlag, this.text.length(), CharacterStyle.class);
            CharacterStyle[] spans = spanned.getSpans(spanFlag, nextSpanEnd, CharacterStyle.class);
            // Both branches reset the paint; only runs with styles apply updateDrawState on top.
            if (spans.length == 0) {
                applyPaint(paint, args);
            } else {
                applyPaint(paint, args);
                for (CharacterStyle span : spans) {
                    span.updateDrawState(paint);
                }
            }
            cachedWidth += paint.measureText(this.text, spanFlag, nextSpanEnd);
            spanFlag = nextSpanEnd;
        }
        return cachedWidth;
    }

    // 处理链接点击
    @Override
    public boolean onTouchEvent(View view, MotionEvent event, PointF position) {
        // Only spanned text can hold LinkSpans, so plain lines never consume touches.
        if (!(text instanceof Spannable)) {
            return false;
        }
        switch (event.getAction()) {
            // Releasing on a link clears its highlight, redraws the view, then fires the click;
            // the event is consumed.
            case MotionEvent.ACTION_UP: {
                if (text instanceof Spannable) {
                    LinkSpan linkSpan = findSpanAt(position);
                    if (linkSpan != null) {
                        linkSpan.setHighlighted(false);
                        view.invalidate();
                        linkSpan.onClick(view);
                        return true;
                    }
                }
                break;
            }
            // Pressing on a link highlights it and consumes the event, so later MOVE/UP events can
            // reach this line.
            case MotionEvent.ACTION_DOWN: {
                if (text instanceof Spannable) {
                    LinkSpan linkSpan = findSpanAt(position);
                    if (linkSpan != null) {
                        linkSpan.setHighlighted(true);
                        view.invalidate();
                        return true;
                    }
                }
                break;
            }
            // Moving off every link clears the highlight on all LinkSpans in the line and returns
            // false. Staying on a link keeps consuming the event.
            case MotionEvent.ACTION_MOVE: {
                LinkSpan linkSpan = findSpanAt(position);
                if (linkSpan == null) {
                    LinkSpan[] spans = ((Spannable) this.text).getSpans(0, this.text.length(), LinkSpan.class);
                    if (spans.length > 0) {
                        for (LinkSpan span : spans) {
                            span.setHighlighted(false);
                            view.invalidate();
                        }
                    }
                    return false;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first LinkSpan whose containsPoint accepts the position, or null. In the shown
     * code, LinkSpan geometry comes only from addRect in drawSpanned.
     */
    @Nullable
    private LinkSpan findSpanAt(PointF position) {
        if (this.text instanceof Spannable) {
            final Spanned spanned = (Spannable) this.text;
            LinkSpan[] spans = spanned.getSpans(0, this.text.length(), LinkSpan.class);
            if (spans.length > 0) {
                for (LinkSpan span : spans) {
                    if (span.containsPoint(position)) {
                        return span;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Content-area width minus the inset, truncated to an int; for example 1080 - 48 gives 1032.
     */
    public int availableWidth(ReaderClient readerClient) {
        return (int) (readerClient.getContentArea().getRect().width() - offset);
    }

    public float getStartX() {
        return getRect().left + offset;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public float getRight() {
        return right;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    @Override
    public CharSequence getText() {
        return text;
    }

    @Override
    public float[] getCharPositions() {
        return charPositions;
    }
}
