/*
 * Places a host-supplied locker view over the lower part of a page as a reader element. On bind,
 * it adds the view to the draw container inside a rectangle that starts at the element's top. That
 * rectangle spans realHeight plus the page helper's bottom padding, and the view is then tinted
 * for the current reader theme. getView wires the unlock button to send a BusEventMarker event
 * before returning the view. The element reports zero height, so it reserves no line space in
 * layout.
 */
package com.bytedance.sdk.djx.proguard2.line

import android.graphics.RectF
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.bytedance.sdk.commonsdk.biz.proguard.reader.ReaderViewHelper
import com.bytedance.sdk.djx.proguard2.event.BusEventMarker
import com.bytedance.sdk.djx.proguard2.render.DrawArgs
import com.bytedance.sdk.djx.utils.HostContext
import com.bytedance.sdk.djx.utils.LG
import com.bytedance.sdk.nov.api.widget.AbsNovLockerView
import com.bytedance.sdk.nov.core.reader.depend.NovPageDrawHelper
import com.bytedance.sdk.nov.novsdk_core.R

class CustomLockerLineView(
    private val lockerView: AbsNovLockerView,
    private val realHeight: Float
) : CustomLockerLine() {

    companion object {}

    override fun getHeight(): Float {
        return 0f
    }

    private fun buildRect(args: DrawArgs): RectF {
        val targetRect = RectF()
        targetRect.left = rect.left
        targetRect.right = rect.right
        targetRect.top = rect.top

        val footerHeight = realHeight
        // 底部区域需要预留一些空间做底部栏
        val bottomPad = (args.config.drawHelperProvider as NovPageDrawHelper).getBottomPadding()
        // Example: with top 1000, realHeight 300 and bottom padding 40, the bottom becomes 1340.
        targetRect.bottom = targetRect.top + footerHeight + bottomPad
        return targetRect
    }

    override fun onBind(args: DrawArgs) {
        // 底部区域需要预留一些空间做底部栏
        val bottomPad = (args.config.drawHelperProvider as NovPageDrawHelper).getBottomPadding()
        ReaderViewHelper.addViewToLayout(
            args.container,
            lockerView,
            buildRect(args),
            isHasPayLine = true,
            bottomMargin = bottomPad
        )

        val themeBottomBg = getThemeColor(args.config.readerConfig.getTheme())
        lockerView.updateByTheme(themeBottomBg)
    }

    override fun getView(): View {
        // setOnClickListener returns Unit, so the warning is logged only when getUnlockButton
        // returns null, and then no click handler is set.
        lockerView.getUnlockButton()?.setOnClickListener { BusEventMarker().send() }
            ?: LG.w("CustomLockerLine", "lockerView.unlockButton is null")
        return lockerView
    }

    @ColorInt
    fun getThemeColor(theme: Int): Int {
        // Themes 1 to 5 map to their own background colors, and any other value falls back to the
        // white background, the same as theme 1.
        val themeBottomBg = when (theme) {
            1 -> ContextCompat.getColor(HostContext.getContext(), R.color.nov_reader_white_theme_bg)
            2 -> ContextCompat.getColor(HostContext.getContext(), R.color.nov_reader_yellow_theme_bg)
            3 -> ContextCompat.getColor(HostContext.getContext(), R.color.nov_reader_green_theme_bg)
            4 -> ContextCompat.getColor(HostContext.getContext(), R.color.nov_reader_blue_theme_bg)
            5 -> ContextCompat.getColor(HostContext.getContext(), R.color.nov_reader_black_theme_bg)
            else -> ContextCompat.getColor(HostContext.getContext(), R.color.nov_reader_white_theme_bg)
        }
        return themeBottomBg
    }
}
