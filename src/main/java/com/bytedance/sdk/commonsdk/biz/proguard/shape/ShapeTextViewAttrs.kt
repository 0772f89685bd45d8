/*
 * Maps each shape and text-color attribute of the ShapeTextView styleable to its generated index,
 * so shared reading code can pull values from a TypedArray without knowing which view declared
 * them. One class answers both ShapeDrawableAttrs and TextColorAttrs from the same styleable
 * array, so its shape getters and text getters sit side by side. Every getter is stateless and
 * returns a compile-time constant. An index here only means something against a TypedArray
 * obtained with R.styleable.ShapeTextView; against another styleable it reads whatever attribute
 * sits at that position.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shape

import com.doudou.widget.R

/**
 * Each shape getter mirrors a getter of the same name in ShapeViewAttrs but points into the
 * ShapeTextView array. Removing an attribute from the styleable removes its R constant, so the
 * matching getter stops compiling in this class.
 */
class ShapeTextViewAttrs : ShapeDrawableAttrs, TextColorAttrs {
    /**
     * Start, center and end colors are separate attributes with their own indices, so a reader can
     * use TypedArray.hasValue to tell an unset center color from a set one.
     */
    override fun getEndColor(): Int {
        return R.styleable.ShapeTextView_shape_endColor
    }

    override fun getGradientRadius(): Int {
        return R.styleable.ShapeTextView_shape_gradientRadius
    }

    override fun getThickness(): Int {
        return R.styleable.ShapeTextView_shape_thickness
    }

    override fun getUseLevel(): Int {
        return R.styleable.ShapeTextView_shape_useLevel
    }

    /**
     * The focused, pressed, selected and disabled stroke colors each map to a distinct index,
     * because every attribute in one styleable gets its own position.
     */
    override fun getStrokeFocusedColor(): Int {
        return R.styleable.ShapeTextView_shape_strokeFocusedColor
    }

    override fun getStrokeWidth(): Int {
        return R.styleable.ShapeTextView_shape_strokeWidth
    }

    override fun getStrokePressedColor(): Int {
        return R.styleable.ShapeTextView_shape_strokePressedColor
    }

    /**
     * The text state colors follow the same per-state pattern as the solid and stroke colors, but
     * come from the text-color side of the class.
     */
    override fun getTextFocusedColor(): Int {
        return R.styleable.ShapeTextView_shape_textFocusedColor
    }

    override fun getStrokeDisabledColor(): Int {
        return R.styleable.ShapeTextView_shape_strokeDisabledColor
    }

    override fun getShadowOffsetY(): Int {
        return R.styleable.ShapeTextView_shape_shadowOffsetY
    }

    override fun getSolidSelectedColor(): Int {
        return R.styleable.ShapeTextView_shape_solidSelectedColor
    }

    override fun getCenterX(): Int {
        return R.styleable.ShapeTextView_shape_centerX
    }

    override fun getInnerRadiusRatio(): Int {
        return R.styleable.ShapeTextView_shape_innerRadiusRatio
    }

    override fun getInnerRadius(): Int {
        return R.styleable.ShapeTextView_shape_innerRadius
    }

    override fun getTextDisabledColor(): Int {
        return R.styleable.ShapeTextView_shape_textDisabledColor
    }

    override fun getGradientType(): Int {
        return R.styleable.ShapeTextView_shape_gradientType
    }

    override fun getHeight(): Int {
        return R.styleable.ShapeTextView_shape_height
    }

    override fun getBottomRightRadius(): Int {
        return R.styleable.ShapeTextView_shape_bottomRightRadius
    }

    override fun getTopRightRadius(): Int {
        return R.styleable.ShapeTextView_shape_topRightRadius
    }

    override fun getSolidPressedColor(): Int {
        return R.styleable.ShapeTextView_shape_solidPressedColor
    }

    /**
     * Returns the literal 0 instead of a ShapeTextView index; getZeroAttr and getDefaultAttr do
     * the same, so the three cannot be told apart by value.
     */
    override fun getNoneAttr(): Int {
        return 0
    }

    /**
     * The single radius has its own index apart from the four corner radii, so a reader can check
     * each one on its own.
     */
    override fun getRadius(): Int {
        return R.styleable.ShapeTextView_shape_radius
    }

    /**
     * Sits beside the text start, center and end colors; all are read from the same TypedArray as
     * the shape attributes.
     */
    override fun getTextGradientOrientation(): Int {
        return R.styleable.ShapeTextView_shape_textGradientOrientation
    }

    override fun getZeroAttr(): Int {
        return 0
    }

    override fun getShadowColor(): Int {
        return R.styleable.ShapeTextView_shape_shadowColor
    }

    override fun getDashGap(): Int {
        return R.styleable.ShapeTextView_shape_dashGap
    }

    override fun getStrokeSelectedColor(): Int {
        return R.styleable.ShapeTextView_shape_strokeSelectedColor
    }

    override fun getSolidColor(): Int {
        return R.styleable.ShapeTextView_shape_solidColor
    }

    override fun getBottomLeftRadius(): Int {
        return R.styleable.ShapeTextView_shape_bottomLeftRadius
    }

    /**
     * Text stroke size and text stroke color are separate indices, so either can be present
     * without the other.
     */
    override fun getTextStrokeSize(): Int {
        return R.styleable.ShapeTextView_shape_textStrokeSize
    }

    override fun getTextStrokeColor(): Int {
        return R.styleable.ShapeTextView_shape_textStrokeColor
    }

    override fun getTextCenterColor(): Int {
        return R.styleable.ShapeTextView_shape_textCenterColor
    }

    override fun getStartColor(): Int {
        return R.styleable.ShapeTextView_shape_startColor
    }

    override fun getTextStartColor(): Int {
        return R.styleable.ShapeTextView_shape_textStartColor
    }

    override fun getTextPressedColor(): Int {
        return R.styleable.ShapeTextView_shape_textPressedColor
    }

    override fun getThicknessRatio(): Int {
        return R.styleable.ShapeTextView_shape_thicknessRatio
    }

    override fun getDefaultAttr(): Int {
        return 0
    }

    override fun getCenterY(): Int {
        return R.styleable.ShapeTextView_shape_centerY
    }

    /**
     * Shadow size, color and both offsets are four independent attributes read from this one
     * array.
     */
    override fun getShadowSize(): Int {
        return R.styleable.ShapeTextView_shape_shadowSize
    }

    override fun getTextSelectedColor(): Int {
        return R.styleable.ShapeTextView_shape_textSelectedColor
    }

    /**
     * R.styleable.ShapeTextView_shape is the index of the attribute named plainly shape, not the
     * whole int array R.styleable.ShapeTextView.
     */
    override fun getShape(): Int {
        return R.styleable.ShapeTextView_shape
    }

    override fun getCenterColor(): Int {
        return R.styleable.ShapeTextView_shape_centerColor
    }

    override fun getTextColor(): Int {
        return R.styleable.ShapeTextView_shape_textColor
    }

    override fun getSolidFocusedColor(): Int {
        return R.styleable.ShapeTextView_shape_solidFocusedColor
    }

    /**
     * Stroke start, center and end colors are separate from the plain stroke color and the
     * per-state stroke colors.
     */
    override fun getStrokeStartColor(): Int {
        return R.styleable.ShapeTextView_shape_strokeStartColor
    }

    override fun getWidth(): Int {
        return R.styleable.ShapeTextView_shape_width
    }

    override fun getTopLeftRadius(): Int {
        return R.styleable.ShapeTextView_shape_topLeftRadius
    }

    override fun getStrokeEndColor(): Int {
        return R.styleable.ShapeTextView_shape_strokeEndColor
    }

    override fun getLineGravity(): Int {
        return R.styleable.ShapeTextView_shape_lineGravity
    }

    override fun getAngle(): Int {
        return R.styleable.ShapeTextView_shape_angle
    }

    override fun getSolidDisabledColor(): Int {
        return R.styleable.ShapeTextView_shape_solidDisabledColor
    }

    override fun getTextEndColor(): Int {
        return R.styleable.ShapeTextView_shape_textEndColor
    }

    /**
     * Dash width and dash gap are separate attributes, each with its own index.
     */
    override fun getDashWidth(): Int {
        return R.styleable.ShapeTextView_shape_dashWidth
    }

    override fun getStrokeColor(): Int {
        return R.styleable.ShapeTextView_shape_strokeColor
    }

    override fun getStrokeCenterColor(): Int {
        return R.styleable.ShapeTextView_shape_strokeCenterColor
    }

    override fun getShadowOffsetX(): Int {
        return R.styleable.ShapeTextView_shape_shadowOffsetX
    }
}
