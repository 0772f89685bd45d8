/*
 * Supplies one tab title to the pager indicator, which calls onSelected and onDeselected as pages
 * change. Each call swaps both the text colour and the typeface, so set both colour fields before
 * the first call. Until they are set, both colours are 0, which is fully transparent.
 */
package com.calderia.cocoi007.widget

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.bytedance.sdk.commonsdk.biz.proguard.util.DensityUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/** A tab title of the pager indicator: bold in the selected colour when its page is shown. */
class BoldTitleView(context: Context) : AppCompatTextView(context), IPagerTitleView {
    var normalColor: Int = 0
    var selectedColor: Int = 0

    init {
        gravity = Gravity.CENTER
        // The value 12f passed to DensityUtil.dp2px is used as equal left and right padding; top
        // and bottom padding stay zero.
        val padding = DensityUtil.dp2px(12f)
        setPadding(padding, 0, padding, 0)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        setTextColor(selectedColor)
        typeface = Typeface.DEFAULT_BOLD
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        setTextColor(normalColor)
        typeface = Typeface.DEFAULT
    }
}
