/*
 * Draws one badge row onto a Canvas. draw() first clears the moving flag when the truncated speed
 * is zero and runs the optional extra hook. Unless the drawer is paused, or the badge is type 50
 * while hidden is set, it then paints up to six elements back to front. Elements are laid out left
 * to right from badge.getLeft() plus iconOffset, each starting after the widths and margins of
 * those before it, and each is centred vertically on context.lineHeight. All instances and calls
 * share the static paint and tempRect, so paint settings left by one element carry into the next.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.badge;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.danmaku.BadgeData;
import com.bytedance.sdk.commonsdk.biz.proguard.channel.DrawContext;
import com.bytedance.sdk.commonsdk.biz.proguard.text.paint.PaintFactory;

public class BadgeDrawer extends BaseDrawer {

    /**
     * Shared by every drawer. drawRing leaves it white and STROKE, and the bitmap draws that
     * follow reuse it as is. The two text methods reset size, colour, bold and style before
     * drawing.
     */
    public static TextPaint paint = PaintFactory.INSTANCE.getTextPaint();

    /**
     * Overwritten on each drawIcon and drawIconEnd call, so its contents are only valid until the
     * next element is drawn.
     */
    public static RectF tempRect = new RectF();

    /**
     * Only affects badges whose type is 50, and is set through setHidden.
     */
    public boolean hidden;

    /**
     * Set through setPaused. It skips every element, but the extra hook in drawIfNeeded still
     * runs.
     */
    public boolean suppressed;

    /**
     * Empty hook for subclasses. It is called only from drawIfNeeded when badge.isExtraEnabled()
     * is true, and it gets no Canvas.
     */
    public void drawExtra(BadgeData badge, DrawContext context) {
    }

    @Override
    public void draw(Canvas canvas, BadgeData badge, DrawContext context) {
        // The int cast truncates toward zero, so any speed strictly between -1 and 1 (for example
        // 0.7) counts as stopped. Nothing here sets moving back to true.
        if (((int) badge.getSpeed()) == 0) {
            badge.setMoving(false);
        }
        drawIfNeeded(badge, context);
        // Type 50 badges are skipped only when hidden is set; every other type ignores hidden.
        if (!suppressed
                && (badge.getType() != 50 || !hidden)) {
            drawElements(canvas, badge, context);
        }
    }


    /**
     * The call order is the paint order, so the background must come first or it would cover the
     * icons and text. Each element runs only when its own field is present.
     */
    public void drawElements(Canvas canvas, BadgeData badge, DrawContext context) {
        if (badge.background != null)
            drawLabelBackground(badge, canvas, context);


        if (badge.avatar != null)
            drawIcon(badge, canvas, context);


        if (badge.showRing)
            drawRing(badge, canvas, context);


        if (badge.levelIcon != null)
            drawIconEnd(badge, canvas, context);


        if (!TextUtils.isEmpty(badge.levelText))
            drawTitle(badge, canvas, context);

        if (!TextUtils.isEmpty(badge.text))
            drawSubtitle(badge, canvas, context);
    }

    public void drawIcon(BadgeData badge, Canvas canvas, DrawContext context) {
        int currentY = (int) badge.getTop();
        // For example, with getTop() 100.6, lineHeight 40 and avatarHeight 24, the top becomes 100
        // + 20 - 12 = 108, because getTop() is truncated to an int first.
        float top = currentY + context.lineHeight / 2 - badge.avatarHeight / 2;
        float left =badge.getLeft() + badge.iconOffset;
        // Left and right are truncated to whole pixels, while top and bottom keep their fractional
        // part.
        tempRect.set(
                (int) left,
                top,
                (int) (left + badge.avatarWidth),
                top + badge.avatarHeight
        );
        // A null source rect draws the whole bitmap, scaled to fill tempRect.
        canvas.drawBitmap(badge.avatar, null, tempRect, paint);
    }

    public void drawRing(BadgeData badge, Canvas canvas, DrawContext context) {
        // The centre is the avatar's centre, and the radius of half the avatar height outlines the
        // avatar.
        float centerX =badge.getLeft() + badge.iconOffset + badge.avatarWidth / 2;
        float centerY = badge.getTop() + context.lineHeight / 2;
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle((int) centerX, (int) centerY, badge.avatarHeight / 2, paint);
    }

    public void drawIconEnd(BadgeData badge, Canvas canvas, DrawContext context) {
        int currentY = (int) badge.getTop();
        float top = currentY + context.lineHeight / 2 - badge.levelIconHeight / 2;

        // The level icon starts after the avatar's right edge plus levelIconMargin. drawTitle and
        // drawLabelBackground repeat this same offset chain.
        float left =badge.getLeft() + badge.iconOffset + badge.avatarWidth + badge.levelIconMargin;
        tempRect.set(
                (int) left,
                top,
                (int) (left + badge.levelIconWidth),
                top + badge.levelIconHeight
        );
        canvas.drawBitmap(badge.levelIcon, null, tempRect, paint);
    }

    public void drawTitle(BadgeData badge, Canvas canvas, DrawContext context) {
        if (TextUtils.isEmpty(badge.levelText))
            return;
        paint.setTextSize(badge.levelTextSize);
        paint.setColor(badge.levelTextColor);
        paint.setFakeBoldText(false);
        paint.setStyle(Paint.Style.FILL);
        int currentY = (int) badge.getTop();
        // This centres the glyph box on the row's middle. ascent is negative, so with ascent -20
        // and descent 5 the baseline sits at middle + 10 - 2.5 = middle + 7.5, and the glyphs span
        // middle - 12.5 to middle + 12.5.
        float baseline = currentY + context.lineHeight / 2 - paint.ascent() / 2 - paint.descent() / 2;
        // The x value is the horizontal centre of the level icon. drawText places the text
        // relative to it according to the paint's alignment, which this class never sets.
        float start = badge.getLeft() + badge.iconOffset + badge.avatarWidth + badge.levelIconMargin + badge.levelIconWidth / 2;
        canvas.drawText(badge.levelText.toString(), (int) start, baseline, paint);
    }

    public void drawSubtitle(BadgeData badge, Canvas canvas, DrawContext context) {
        if (TextUtils.isEmpty(badge.text))
            return;
        paint.setTextSize(badge.textSize);
        paint.setColor(badge.textColor);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        // The layout width is the text's desired width rounded up, so the text stays on one line
        // unless it contains line breaks.
        StaticLayout layout = new StaticLayout(badge.text,
                paint,
                (int) Math.ceil(Layout.getDesiredWidth(badge.text, paint)),
                Layout.Alignment.ALIGN_NORMAL,
                1.0f, 0.0f,
                true
        );

        // The subtitle starts after the level icon's full width plus textMargin.
        float left = badge.getLeft() + badge.iconOffset + badge.avatarWidth + badge.levelIconMargin + badge.levelIconWidth + badge.textMargin;
        int currentY = (int) badge.getTop();
        float top = currentY + context.lineHeight / 2 - layout.getHeight() / 2;
        // save and restore undo the translate, so later draws on this canvas keep their
        // coordinates.
        canvas.save();
        canvas.translate((int) left, top);
        layout.draw(canvas);
        canvas.restore();
    }

    // The background spans from the icon's right edge past the end of the subtitle.
    public void drawLabelBackground(BadgeData badge, Canvas canvas, DrawContext context) {
        // The text size is set to the subtitle's size so the measured width tracks what
        // drawSubtitle lays out.
        paint.setTextSize(badge.textSize);
        StaticLayout layout = new StaticLayout(badge.text,
                paint,
                (int) Math.ceil(Layout.getDesiredWidth(badge.text, paint)),
                Layout.Alignment.ALIGN_NORMAL,
                1.0f, 0.0f,
                true
        );
        int height = layout.getHeight() + badge.backgroundPaddingTop + badge.backgroundPaddingBottom;
        float top = badge.getTop() + (context.lineHeight - height) / 2;
        // For example, with getLeft() 0, iconOffset 4, avatarWidth 30 and paddingStart 6, left is
        // 28. Adding paddingStart back in right lines the text area up with drawSubtitle's start,
        // and paddingEnd extends past the text's end.
        float left = badge.getLeft() + badge.iconOffset + badge.avatarWidth - badge.backgroundPaddingStart;
        float right = left + badge.levelIconMargin + badge.levelIconWidth + badge.textMargin + badge.backgroundPaddingStart + layout.getWidth() + badge.backgroundPaddingEnd;
        Rect bg = new Rect(
                (int) left,
                (int) top,
                (int) right,
                (int) (top + height)
        );
        // A new Rect replaces the drawable's bounds on every draw.
        badge.background.setBounds(bg);
        badge.background.draw(canvas);
    }

    @Override
    public void setSpeed(int levelCount) {

    }

    /**
     * Being final, subclasses cannot skip the isExtraEnabled check that guards drawExtra.
     */
    public final void drawIfNeeded(BadgeData badge, DrawContext context) {
        if (badge.isExtraEnabled()) {
            drawExtra(badge, context);
        }
    }

    @Override
    public void reset() {

    }

    @Override
    public void setPaused(boolean isSuppressed) {
        suppressed = isSuppressed;
    }

    @Override
    public void setHidden(boolean isHidden) {
        hidden = isHidden;
    }
}
