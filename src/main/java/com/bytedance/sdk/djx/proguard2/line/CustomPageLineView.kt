/*
 * Wraps a developer-supplied view as a reader element. The element takes its height from that view
 * and adds the view into the draw container at the element's rect. Visibility changes are only
 * logged.
 */
package com.bytedance.sdk.djx.proguard2.line

import android.view.View
import com.bytedance.sdk.commonsdk.biz.proguard.reader.ReaderViewHelper
import com.bytedance.sdk.djx.proguard2.render.DrawArgs
import com.bytedance.sdk.djx.utils.LG
import com.bytedance.sdk.nov.api.widget.AbsNovBaseView
import com.bytedance.sdk.nov.api.widget.AbsNovPageView

/**
 * @description 自定义 page view
 */
class CustomPageLineView(
    private val customView: AbsNovBaseView
) : CustomPageLine() {

    companion object {}

    override fun getHeight(): Float {
        // When realMeasureHeight is negative, the view is measured against the screen and its
        // measuredHeight is used instead. Zero or more uses realMeasureHeight directly.
        val viewHeight = if (customView.realMeasureHeight < 0) {
            val targetView = applyPendingVisibility()
            ReaderViewHelper.measureToScreen(targetView)
            targetView.measuredHeight
        } else {
            applyPendingVisibility().realMeasureHeight
        }
        return viewHeight.toFloat()
    }

    override fun onShow() {
        super.onShow()
        LG.i("CustomAdPageLine", "开发者自定义 page/line View 当前可见")
    }

    override fun onHide() {
        super.onHide()
        LG.i("CustomAdPageLine", "开发者自定义 page/line View 当前不可见")
    }

    override fun onBind(args: DrawArgs) {
        // The flag passed to addViewToLayout is true only when the wrapped view is an
        // AbsNovPageView.
        val busSwitch = customView is AbsNovPageView
        ReaderViewHelper.addViewToLayout(
            args.container,
            applyPendingVisibility(),
            rect,
            busSwitch
        )
    }

    override fun getView(): View {
        return applyPendingVisibility()
    }

    /**
     * Returns the wrapped view unchanged, and every view access in this class goes through it.
     */
    fun applyPendingVisibility(): AbsNovBaseView = customView
}
