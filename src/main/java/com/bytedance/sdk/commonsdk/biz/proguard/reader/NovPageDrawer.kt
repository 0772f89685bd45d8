/*
 * Draws the reader's page footer, with its height taken from the config for both the bottom
 * padding and the footer itself. The page number goes at the left and the progress text at the
 * right, in 12sp text in the config color at reduced alpha.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.widget.FrameLayout
import com.bytedance.sdk.commonsdk.biz.proguard.util.DimensionUtils
import com.bytedance.sdk.djx.proguard2.page.PageData
import com.bytedance.sdk.djx.proguard2.layout.PageDrawer
import com.bytedance.sdk.nov.core.reader.depend.NovPageDrawHelper

/** The story reader's page drawer: the page number and the book progress go in the footer. */
class NovPageDrawer : PageDrawer(), NovPageDrawHelper {

    override fun getBottomPadding(): Int = config.footerHeight

    override fun footerHeight(): Int = config.footerHeight

    override fun drawFooter(pageData: PageData?, canvas: Canvas, footerRect: Rect, container: FrameLayout, paint: Paint) {
        if (pageData == null || shouldSkip(pageData)) return
        resetPaint(paint)
        paint.color = config.textColor
        paint.alpha = 0x99
        paint.textSize = DimensionUtils.sp2px(container.context, 12f)
        // Centers the text vertically: the ascent is negative, so subtracting half of descent plus
        // ascent moves the baseline below the footer's middle by half the glyph height.
        val baseline = footerRect.centerY() - (paint.descent() + paint.ascent()) / 2
        // Page numbers are one-based, e.g. index 0 of 12 draws "1/12"; a count of zero draws no
        // number.
        if (pageData.count > 0) {
            canvas.drawText("${pageData.index + 1}/${pageData.count}", footerRect.left.toFloat(), baseline, paint)
        }
        val progress = getPageProgressText(container.context, pageData)
        if (progress.isNotEmpty()) {
            canvas.drawText(progress, footerRect.right - paint.measureText(progress), baseline, paint)
        }
    }
}
