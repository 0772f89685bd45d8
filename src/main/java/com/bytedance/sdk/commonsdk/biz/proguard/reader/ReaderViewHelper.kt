/*
 * Sizes views against the display and attaches a view to a FrameLayout, placed at a vertical
 * offset taken from a rectangle. Before attaching, the view is detached from any earlier parent,
 * and it keeps its FrameLayout params when it already has them.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader

import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.bytedance.sdk.commonsdk.biz.proguard.annotation.UiOperation
import com.bytedance.sdk.commonsdk.biz.proguard.notch.ViewUtils

object ReaderViewHelper {

    fun measureToScreen(view: View) {
        val displayWidth = view.resources.displayMetrics.widthPixels
        val displayHeight = view.resources.displayMetrics.heightPixels
        // AT_MOST lets the view measure smaller than the screen but never larger.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(displayHeight, View.MeasureSpec.AT_MOST)
        view.measure(View.MeasureSpec.makeMeasureSpec(displayWidth, View.MeasureSpec.AT_MOST), heightSpec)
    }

    @UiOperation
    fun addViewToLayout(
        layout: FrameLayout?,
        view: View?,
        rect: RectF,
        isFullScreen: Boolean = true,
        isHasPayLine: Boolean = false,
        bottomMargin: Int = 0,
    ) {
        // Skipped when the view is already in this layout, so repeated calls do not reattach it;
        // otherwise it must leave any old parent, because a view can have only one.
        if (view != null && layout != null && view.parent != layout) {
            ViewUtils.removeFromParent(view)
            val lpHeight = if (isFullScreen) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            // Existing FrameLayout params keep their width and other fields and get only a new
            // height; any other param type is replaced with a MATCH_PARENT width.
            val layoutParams = when (val oldLp = view.layoutParams) {
                is FrameLayout.LayoutParams -> oldLp.also { it.height = lpHeight }
                else -> {
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lpHeight)
                }
            }.also { lp ->
                lp.topMargin = rect.top.toInt()
                // bottomMargin is applied only when isHasPayLine is set; the topMargin above is
                // rect.top truncated to whole pixels.
                lp.bottomMargin = if (isHasPayLine) bottomMargin else 0
            }
            layout.addView(view, layoutParams)
        }
    }

    var layoutHeight = 0
}
