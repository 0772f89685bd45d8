/*
 * Lazily builds one shared TextPaint with anti-aliasing, bitmap filtering and stroke width 3.5 on
 * first request, then returns that same paint.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.text.paint

import android.graphics.Paint
import android.text.TextPaint

/**
 * Paint画笔管理工厂类
 */
object PaintFactory {

    @JvmStatic
    fun prepare() {
        //此方法用于只是触发加载，什么也不用做
    }

    /**
     * The field is public and mutable, so setting it to null makes the next getTextPaint call
     * build a new paint.
     */
    @JvmField
    var textPaint: TextPaint? = null

    /**
     * 获取弹幕画笔
     */
    fun getTextPaint(): TextPaint? {
        if (textPaint == null) {
            textPaint = TextPaint()
            textPaint!!.flags = Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG // 设置画笔样式
            textPaint!!.strokeWidth = 3.5f
        }
        return textPaint
    }
}
