package com.bytedance.sdk.commonsdk.biz.proguard.badge;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.model.BadgeData;
import com.bytedance.sdk.commonsdk.biz.proguard.display.DrawContext;
import com.bytedance.sdk.commonsdk.biz.proguard.util.PaintFactory;

public class BadgeDrawer extends BaseDrawer {

    public static TextPaint paint = PaintFactory.newTextPaint();

    public static RectF tempRect = new RectF();

    public boolean hidden;

    public boolean suppressed;

    public void drawExtra(BadgeData badge, DrawContext context) {
    }

    @Override
    public void draw(Canvas canvas, BadgeData badge, DrawContext context) {
        if (((int) badge.getSpeed()) == 0) {
            badge.setMoving(false);
        }
        drawIfNeeded(badge, context);
        if (!suppressed
                && (badge.getType() != 50 || !hidden)) {
            drawElements(canvas, badge, context);
        }
    }


    public void drawElements(Canvas canvas, BadgeData badge, DrawContext context) {
        if (badge.background != null)
            drawLabelBackground(badge, canvas, context);


        if (badge.icon != null)
            drawIcon(badge, canvas, context);


        if (badge.showRing)
            drawRing(badge, canvas, context);


        if (badge.tagIcon != null)
            drawIconEnd(badge, canvas, context);


        if (!TextUtils.isEmpty(badge.title))
            drawTitle(badge, canvas, context);

        if (!TextUtils.isEmpty(badge.subtitle))
            drawSubtitle(badge, canvas, context);
    }

    public void drawIcon(BadgeData badge, Canvas canvas, DrawContext context) {
        int currentY = (int) badge.getTop();
        float top = currentY + context.lineHeight / 2 - badge.iconHeight / 2;
        float left =badge.getLeft() + badge.iconOffset;
        tempRect.set(
                (int) left,
                top,
                (int) (left + badge.iconWidth),
                top + badge.iconHeight
        );
        canvas.drawBitmap(badge.icon, null, tempRect, paint);
    }

    public void drawRing(BadgeData badge, Canvas canvas, DrawContext context) {
        float centerX =badge.getLeft() + badge.iconOffset + badge.iconWidth / 2;
        float centerY = badge.getTop() + context.lineHeight / 2;
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle((int) centerX, (int) centerY, badge.iconHeight / 2, paint);
    }

    public void drawIconEnd(BadgeData badge, Canvas canvas, DrawContext context) {
        int currentY = (int) badge.getTop();
        float top = currentY + context.lineHeight / 2 - badge.tagIconHeight / 2;

        float left =badge.getLeft() + badge.iconOffset + badge.iconWidth + badge.tagIconMargin;
        tempRect.set(
                (int) left,
                top,
                (int) (left + badge.tagIconWidth),
                top + badge.tagIconHeight
        );
        canvas.drawBitmap(badge.tagIcon, null, tempRect, paint);
    }

    public void drawTitle(BadgeData badge, Canvas canvas, DrawContext context) {
        if (TextUtils.isEmpty(badge.title))
            return;
        paint.setTextSize(badge.titleSize);
        paint.setColor(badge.titleColor);
        paint.setFakeBoldText(false);
        paint.setStyle(Paint.Style.FILL);
        int currentY = (int) badge.getTop();
        float baseline = currentY + context.lineHeight / 2 - paint.ascent() / 2 - paint.descent() / 2;
        float start = badge.getLeft() + badge.iconOffset + badge.iconWidth + badge.tagIconMargin + badge.tagIconWidth / 2;
        canvas.drawText(badge.title.toString(), (int) start, baseline, paint);
    }

    public void drawSubtitle(BadgeData badge, Canvas canvas, DrawContext context) {
        if (TextUtils.isEmpty(badge.subtitle))
            return;
        paint.setTextSize(badge.subtitleSize);
        paint.setColor(badge.subtitleColor);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        StaticLayout layout = new StaticLayout(badge.subtitle,
                paint,
                (int) Math.ceil(Layout.getDesiredWidth(badge.subtitle, paint)),
                Layout.Alignment.ALIGN_NORMAL,
                1.0f, 0.0f,
                true
        );

        float left = badge.getLeft() + badge.iconOffset + badge.iconWidth + badge.tagIconMargin + badge.tagIconWidth + badge.subtitleMargin;
        int currentY = (int) badge.getTop();
        float top = currentY + context.lineHeight / 2 - layout.getHeight() / 2;
        canvas.save();
        canvas.translate((int) left, top);
        layout.draw(canvas);
        canvas.restore();
    }

    // The background spans from the icon's right edge past the end of the subtitle.
    public void drawLabelBackground(BadgeData badge, Canvas canvas, DrawContext context) {
        StaticLayout layout = new StaticLayout(badge.subtitle,
                paint,
                (int) Math.ceil(Layout.getDesiredWidth(badge.subtitle, paint)),
                Layout.Alignment.ALIGN_NORMAL,
                1.0f, 0.0f,
                true
        );
        int height = layout.getHeight() + badge.backgroundPaddingTop + badge.backgroundPaddingBottom;
        float top = badge.getTop() + (context.lineHeight - height) / 2;
        float left = badge.getLeft() + badge.iconOffset + badge.iconWidth - badge.backgroundPaddingStart;
        float right = left + badge.tagIconMargin + badge.tagIconWidth + badge.subtitleMargin + badge.backgroundPaddingStart + layout.getWidth() + badge.backgroundPaddingEnd;
        Rect bg = new Rect(
                (int) left,
                (int) top,
                (int) right,
                (int) (top + height)
        );
        badge.background.setBounds(bg);
        badge.background.draw(canvas);
    }

    @Override
    public void setLevel(int levelCount) {

    }

    public final void drawIfNeeded(BadgeData badge, DrawContext context) {
        if (badge.isExtraEnabled()) {
            drawExtra(badge, context);
        }
    }

    @Override
    public void reset() {

    }

    @Override
    public void setSuppressed(boolean isSuppressed) {
        suppressed = isSuppressed;
    }

    @Override
    public void setHidden(boolean isHidden) {
        hidden = isHidden;
    }
}
