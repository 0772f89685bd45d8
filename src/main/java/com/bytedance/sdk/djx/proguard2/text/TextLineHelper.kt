package com.bytedance.sdk.djx.proguard2.text

import android.widget.TextView

object TextLineHelper {
    /** How many whole lines fit in the text view's laid-out height (at least one). */
    fun calculateMaxLines(view: TextView): Int {
        val lineHeight = view.lineHeight
        val height = view.height - view.paddingTop - view.paddingBottom
        if (lineHeight <= 0 || height <= 0) return 1
        return maxOf(1, height / lineHeight)
    }
}
