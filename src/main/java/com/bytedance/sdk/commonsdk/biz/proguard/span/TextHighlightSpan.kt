/*
 * A base ReplacementSpan that measures and draws its text range through two hooks. getSize calls
 * the overridable measureText, stores the width and copies the paint's font metrics into the
 * layout, so the line height stays the same as plain text. draw makes the paint fully opaque while
 * the subclass's drawContent runs, then restores the old alpha. Subclasses supply drawContent and
 * may change measuring.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

abstract class TextHighlightSpan : ReplacementSpan() {
    /**
     * Set on each getSize call, so it holds the last measured width and is 0 before any measuring.
     */
    var width = 0f
        private set

    abstract fun drawContent(
        canvas: Canvas,
        paint: Paint,
        text: CharSequence?,
        @androidx.annotation.IntRange(from = 0) start: Int,
        @androidx.annotation.IntRange(from = 0) end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int
    )

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // Alpha 255 is opaque; the old value is saved so the shared paint is left as it was for
        // other text on the line.
        val oldAlpha = paint.alpha
        if (oldAlpha != 255) {
            paint.alpha = 255
        }
        drawContent(canvas, paint, text, start, end, x, top, y, bottom)
        paint.alpha = oldAlpha
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fmi: Paint.FontMetricsInt?
    ): Int {
        width = measureText(paint, fmi, text, start, end)
        val fontMetricsInt = paint.fontMetricsInt
        // fmi is null when layout wants only the width; otherwise copying top, ascent, descent and
        // bottom keeps the line as tall as the surrounding text.
        if (fmi != null) {
            fmi.top = fontMetricsInt.top
            fmi.ascent = fontMetricsInt.ascent
            fmi.descent = fontMetricsInt.descent
            fmi.bottom = fontMetricsInt.bottom
        }
        // Truncates toward zero, so a width of 42.7 gives 42.
        return width.toInt()
    }

    open fun measureText(
        paint: Paint,
        fmi: Paint.FontMetricsInt?,
        sequence: CharSequence?,
        @androidx.annotation.IntRange(from = 0) start: Int,
        @androidx.annotation.IntRange(from = 0) end: Int
    ): Float {
        // Measures characters from start up to, but not including, end.
        return paint.measureText(sequence, start, end)
    }
}
