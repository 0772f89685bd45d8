/*
 * Times how long each RecyclerView card stays on screen, keyed by adapter position. A scroll, a
 * layout pass or onShow recomputes which children are at least half visible. Each newly visible
 * position opens a timed record, and each position that has left closes one. Closing a record
 * sends the stay and the longest stay seen for that story to the listener. onHide closes every
 * open record, and checks do nothing until onShow is called again.
 */
package com.bytedance.sdk.djx.proguard2.feed

import android.graphics.Rect
import android.os.SystemClock
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.djx.core.business.view.rv.adapter.MultiItemTypeAdapter
import com.bytedance.sdk.nov.api.model.NovStory

/**
 * Follows which story cards of a list are at least half on screen while the page is shown, and
 * reports each card's stay when it scrolls away or the page hides.
 */
class ExposureTracker {
    private class Exposure(val story: NovStory?, val start: Long)

    private var recycler: RecyclerView? = null
    private var listener: ExposureListener? = null
    /**
     * False until onShow, so scroll and layout callbacks before that record nothing.
     */
    private var shown = false
    private val visible = HashMap<Int, Exposure>()
    /**
     * Keyed by story, not position, so the same story seen at different positions shares one
     * maximum.
     */
    private val maxStay = HashMap<NovStory, Long>()
    private val rect = Rect()

    fun bind(recyclerView: RecyclerView?, listener: ExposureListener) {
        this.recycler = recyclerView
        this.listener = listener
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                check()
            }
        })
        recyclerView?.viewTreeObserver?.addOnGlobalLayoutListener { check() }
    }

    fun onShow() {
        shown = true
        check()
    }

    fun onHide() {
        shown = false
        val now = SystemClock.elapsedRealtime()
        // Iterates over a copy because end removes entries from visible.
        for (position in ArrayList(visible.keys)) {
            end(position, now)
        }
    }

    fun onScroll(recyclerView: RecyclerView?, dx: Int, dy: Int) {
        if (recyclerView === recycler) {
            check()
        }
    }

    private fun check() {
        val rv = recycler ?: return
        if (!shown) return
        val now = SystemClock.elapsedRealtime()
        val onScreen = HashSet<Int>()
        for (i in 0 until rv.childCount) {
            val child = rv.getChildAt(i)
            val position = rv.getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION && child.isShown
                && child.getLocalVisibleRect(rect) && rect.height() * 2 >= child.height
            ) {
                onScreen.add(position)
            }
        }
        for (position in ArrayList(visible.keys)) {
            if (position !in onScreen) end(position, now)
        }
        val items = (rv.adapter as? MultiItemTypeAdapter<*>)?.datas
        for (position in onScreen) {
            if (!visible.containsKey(position)) {
                // The story is found only when the adapter is a MultiItemTypeAdapter and the item
                // at that position is a NovStory; otherwise the card is still timed, with a null
                // story.
                visible[position] = Exposure(items?.getOrNull(position) as? NovStory, now)
            }
        }
    }

    private fun end(position: Int, now: Long) {
        val exposure = visible.remove(position) ?: return
        val stay = now - exposure.start
        var max = stay
        exposure.story?.let {
            // For stays of 2000 ms and then 500 ms of the same story, the second report has stay
            // 500 and max 2000; with a null story the max is just this stay.
            max = maxOf(maxStay[it] ?: 0L, stay)
            maxStay[it] = max
        }
        listener?.onStoryEvent(exposure.story, position, stay, max)
    }
}
