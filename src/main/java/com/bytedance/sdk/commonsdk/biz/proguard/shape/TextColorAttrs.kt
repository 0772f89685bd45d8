/*
 * Every getter returns an attribute index, not a colour, size or orientation value, so the actual
 * value still has to be read at that index from the styled attributes.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shape

/**
 * 文字颜色各属性在某个 styleable 中的下标（ShapeTextViewAttrs 给出）。
 */
interface TextColorAttrs {
    fun getTextFocusedColor(): Int

    fun getTextDisabledColor(): Int

    fun getNoneAttr(): Int

    fun getTextGradientOrientation(): Int

    fun getTextStrokeSize(): Int

    fun getTextStrokeColor(): Int

    fun getTextCenterColor(): Int

    fun getTextStartColor(): Int

    fun getTextPressedColor(): Int

    fun getTextSelectedColor(): Int

    fun getTextColor(): Int

    fun getTextEndColor(): Int
}
