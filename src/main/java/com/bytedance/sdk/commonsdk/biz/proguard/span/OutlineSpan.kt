/*
 * Draws the span's text as a stroked outline in a set color and stroke width. It measures like
 * plain text, so layout does not change. On each draw it copies the given paint into its own Paint
 * and changes only the copy, so the caller's paint keeps its style. Set color and width with the
 * chained with-methods before the span is drawn. The defaults are 0, which is a transparent color
 * and a hairline stroke.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.span

import android.graphics.Canvas
import android.graphics.Paint

class OutlineSpan : TextHighlightSpan() {
    private var color = 0
    private var strokeWidth = 0
    private val paint = Paint()

    /**
     * Only delegates, so the outline takes exactly the width of the plain text.
     */
    override fun measureText(
        paint: Paint,
        fmi: Paint.FontMetricsInt?,
        sequence: CharSequence?,
        @androidx.annotation.IntRange(from = 0) start: Int,
        @androidx.annotation.IntRange(from = 0) end: Int
    ): Float {
        return super.measureText(paint, fmi, sequence, start, end)
    }

    override fun drawContent(
        canvas: Canvas,
        paint: Paint,
        sequence: CharSequence?,
        @androidx.annotation.IntRange(from = 0) start: Int,
        @androidx.annotation.IntRange(from = 0) end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int
    ) {
        // Copying first keeps the typeface and other text settings; the lines after it then set
        // stroke style, width and color.
        this.paint.set(paint)
        this.paint.isAntiAlias = true
        this.paint.isDither = true
        this.paint.textSize = paint.textSize
        this.paint.strokeWidth = strokeWidth.toFloat()
        this.paint.style = Paint.Style.STROKE
        this.paint.color = color
        // Throws if the text is null; the base draw always passes non-null text.
        canvas.drawText(sequence!!, start, end, x, y.toFloat(), this.paint)
    }

    fun withColor(color: Int): OutlineSpan {
        this.color = color
        return this
    }

    fun withStrokeWidth(strokeWidth: Int): OutlineSpan {
        this.strokeWidth = strokeWidth
        return this
    }
}
