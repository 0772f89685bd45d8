/*
 * Draws the reader page and turns touches into page turns, chapter retries and menu requests. Each
 * touch goes first to the marking helper, which may claim it for text selection; the rest reach a
 * GestureDetector whose taps and flings call the controller. Drawing is left to the controller
 * once it has page data, and otherwise a centred status note is drawn. A size change gives the
 * draw helper the new bounds before the controller relays out every page.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.text.TextPaint
import android.view.GestureDetector
import android.view.MotionEvent
import com.bytedance.sdk.commonsdk.biz.proguard.util.DimensionUtils
import com.bytedance.sdk.djx.proguard2.client.ReaderClient
import com.bytedance.sdk.djx.proguard2.layout.ReaderViewController
import com.bytedance.sdk.djx.proguard2.marking.MarkingHelper
import com.dragon.reader.lib.widget.PageView
import kotlin.math.abs

/**
 * The reader's page: draws the controller's current page, or a loading / failed note while its
 * chapter loads. A tap on the left or right third (or a swipe) turns the page, a tap in the middle
 * asks for the menu.
 */
@SuppressLint("ViewConstructor")
class ReaderPageView(
    context: Context,
    private val client: ReaderClient,
    private val controller: ReaderViewController,
    private val marking: MarkingHelper,
    private val onMenu: () -> Unit,
) : PageView(context) {
    /**
     * onDraw resets this paint before drawing the note, so settings left by the page drawing don't
     * carry into the note.
     */
    private val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true on down makes onTouchEvent claim the gesture, so the later tap and fling
        // events arrive.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // A tap that clears an active text selection does nothing else.
            if (marking.tryClearSelection()) return true
            // With no page to show and an error recorded, any tap reloads the current chapter
            // instead of turning; with no current chapter the tap is just consumed.
            if (controller.displayPageData == null && controller.lastError != null) {
                controller.jumpToChapter(controller.currentChapter ?: return true, true)
                return true
            }
            when {
                // On a 1080-pixel-wide view, x below 360 goes back, above 720 goes forward, and
                // 360 to 720 opens the menu.
                e.x < width / 3f -> controller.previousPage()
                e.x > width * 2 / 3f -> controller.nextPage()
                else -> onMenu()
            }
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // In scroll mode the fling is judged on its vertical velocity.
            val vertical = client.readerConfig.isScrollMode
            val v = if (vertical) velocityY else velocityX
            // A fling mostly across the paging axis is left unhandled: velocityX 200 with
            // velocityY -900 outside scroll mode returns false.
            if (abs(v) < abs(if (vertical) velocityX else velocityY)) return false
            // A negative velocity (finger moving left or up) goes to the next page.
            if (v < 0) controller.nextPage() else controller.previousPage()
            return true
        }
    })

    init {
        // Clears the flag that lets a view skip onDraw.
        setWillNotDraw(false)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero size, as before the first layout, lays nothing out.
        if (w <= 0 || h <= 0) return
        client.drawHelperProvider.layoutPage(this, Rect(0, 0, w, h))
        controller.relayoutAll()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(client.readerConfig.backgroundColor)
        if (controller.displayPageData != null) {
            controller.drawPage(canvas, paint)
            return
        }
        paint.reset()
        paint.isAntiAlias = true
        paint.color = client.readerConfig.textColor
        paint.textSize = DimensionUtils.sp2px(context, 15f)
        // An error takes precedence over the loading note.
        val note = if (controller.lastError != null) "加载失败，点击重试" else "加载中…"
        // Centred by measure: the page's lines share this paint, and its reset() keeps a text align.
        canvas.drawText(note, (width - paint.measureText(note)) / 2f, height / 2f, paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        marking.trackTouch(event)
        // Once the marking helper has tracked an event, the gesture detector only sees it if the
        // helper doesn't claim it for selection.
        if (marking.handleSelectTouch(event)) return true
        return gestures.onTouchEvent(event)
    }
}
