/*
 * Declares one Int getter per shape-background attribute: fill and stroke colours by state,
 * gradient, corners, size, dash, shadow and ring settings. Implementations supply every value;
 * nothing here fixes their ranges.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shape

/**
 * 形状背景的各属性在某个 styleable 中的下标（ShapeViewAttrs、ShapeTextViewAttrs 各给一份）。
 */
interface ShapeDrawableAttrs {
    fun getEndColor(): Int

    fun getGradientRadius(): Int

    fun getThickness(): Int

    fun getUseLevel(): Int

    /**
     * The stroke colour has focused, pressed, selected and disabled variants, like the solid
     * colour, plus start, centre and end colours.
     */
    fun getStrokeFocusedColor(): Int

    fun getStrokeWidth(): Int

    fun getStrokePressedColor(): Int

    fun getStrokeDisabledColor(): Int

    fun getShadowOffsetY(): Int

    fun getSolidSelectedColor(): Int

    fun getCenterX(): Int

    fun getInnerRadiusRatio(): Int

    fun getInnerRadius(): Int

    fun getGradientType(): Int

    fun getHeight(): Int

    /**
     * Each corner has its own getter next to the shared getRadius.
     */
    fun getBottomRightRadius(): Int

    fun getTopRightRadius(): Int

    fun getSolidPressedColor(): Int

    fun getRadius(): Int

    fun getZeroAttr(): Int

    fun getShadowColor(): Int

    fun getDashGap(): Int

    fun getStrokeSelectedColor(): Int

    fun getSolidColor(): Int

    fun getBottomLeftRadius(): Int

    fun getStartColor(): Int

    fun getThicknessRatio(): Int

    fun getDefaultAttr(): Int

    fun getCenterY(): Int

    fun getShadowSize(): Int

    fun getShape(): Int

    fun getCenterColor(): Int

    fun getSolidFocusedColor(): Int

    fun getStrokeStartColor(): Int

    fun getWidth(): Int

    fun getTopLeftRadius(): Int

    fun getStrokeEndColor(): Int

    fun getLineGravity(): Int

    fun getAngle(): Int

    fun getSolidDisabledColor(): Int

    fun getDashWidth(): Int

    fun getStrokeColor(): Int

    fun getStrokeCenterColor(): Int

    fun getShadowOffsetX(): Int
}
