/*
 * Supplies ShapeDrawableAttrs with indices into the ShapeView styleable, so the shape-reading code
 * used for ShapeTextView also works on a plain view. It offers only drawable attributes: the class
 * does not implement TextColorAttrs, so it has no text getters. Each getter returns a generated
 * constant and holds no state.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shape

import com.doudou.widget.R

/**
 * Read these against a TypedArray from R.styleable.ShapeView. A value may differ from the
 * ShapeTextView index of the same name, because each styleable numbers its own attributes.
 */
class ShapeViewAttrs : ShapeDrawableAttrs {
    override fun getEndColor(): Int {
        return R.styleable.ShapeView_shape_endColor
    }

    override fun getGradientRadius(): Int {
        return R.styleable.ShapeView_shape_gradientRadius
    }

    override fun getThickness(): Int {
        return R.styleable.ShapeView_shape_thickness
    }

    override fun getUseLevel(): Int {
        return R.styleable.ShapeView_shape_useLevel
    }

    /**
     * Each per-state stroke color gets a distinct index within the ShapeView array.
     */
    override fun getStrokeFocusedColor(): Int {
        return R.styleable.ShapeView_shape_strokeFocusedColor
    }

    override fun getStrokeWidth(): Int {
        return R.styleable.ShapeView_shape_strokeWidth
    }

    override fun getStrokePressedColor(): Int {
        return R.styleable.ShapeView_shape_strokePressedColor
    }

    override fun getStrokeDisabledColor(): Int {
        return R.styleable.ShapeView_shape_strokeDisabledColor
    }

    override fun getShadowOffsetY(): Int {
        return R.styleable.ShapeView_shape_shadowOffsetY
    }

    override fun getSolidSelectedColor(): Int {
        return R.styleable.ShapeView_shape_solidSelectedColor
    }

    override fun getCenterX(): Int {
        return R.styleable.ShapeView_shape_centerX
    }

    override fun getInnerRadiusRatio(): Int {
        return R.styleable.ShapeView_shape_innerRadiusRatio
    }

    override fun getInnerRadius(): Int {
        return R.styleable.ShapeView_shape_innerRadius
    }

    override fun getGradientType(): Int {
        return R.styleable.ShapeView_shape_gradientType
    }

    override fun getHeight(): Int {
        return R.styleable.ShapeView_shape_height
    }

    override fun getBottomRightRadius(): Int {
        return R.styleable.ShapeView_shape_bottomRightRadius
    }

    override fun getTopRightRadius(): Int {
        return R.styleable.ShapeView_shape_topRightRadius
    }

    override fun getSolidPressedColor(): Int {
        return R.styleable.ShapeView_shape_solidPressedColor
    }

    /**
     * The overall radius and the four corner radii are separate indices, so a reader can check
     * each one.
     */
    override fun getRadius(): Int {
        return R.styleable.ShapeView_shape_radius
    }

    /**
     * Returns the literal 0, as getDefaultAttr does, rather than a ShapeView index.
     */
    override fun getZeroAttr(): Int {
        return 0
    }

    override fun getShadowColor(): Int {
        return R.styleable.ShapeView_shape_shadowColor
    }

    override fun getDashGap(): Int {
        return R.styleable.ShapeView_shape_dashGap
    }

    override fun getStrokeSelectedColor(): Int {
        return R.styleable.ShapeView_shape_strokeSelectedColor
    }

    override fun getSolidColor(): Int {
        return R.styleable.ShapeView_shape_solidColor
    }

    override fun getBottomLeftRadius(): Int {
        return R.styleable.ShapeView_shape_bottomLeftRadius
    }

    override fun getStartColor(): Int {
        return R.styleable.ShapeView_shape_startColor
    }

    override fun getThicknessRatio(): Int {
        return R.styleable.ShapeView_shape_thicknessRatio
    }

    override fun getDefaultAttr(): Int {
        return 0
    }

    override fun getCenterY(): Int {
        return R.styleable.ShapeView_shape_centerY
    }

    /**
     * Shadow size, color and the two offsets are independent attributes.
     */
    override fun getShadowSize(): Int {
        return R.styleable.ShapeView_shape_shadowSize
    }

    /**
     * Index of the attribute named shape, not the array R.styleable.ShapeView itself.
     */
    override fun getShape(): Int {
        return R.styleable.ShapeView_shape
    }

    override fun getCenterColor(): Int {
        return R.styleable.ShapeView_shape_centerColor
    }

    override fun getSolidFocusedColor(): Int {
        return R.styleable.ShapeView_shape_solidFocusedColor
    }

    /**
     * The stroke start, center and end colors are separate from the plain and per-state stroke
     * colors.
     */
    override fun getStrokeStartColor(): Int {
        return R.styleable.ShapeView_shape_strokeStartColor
    }

    override fun getWidth(): Int {
        return R.styleable.ShapeView_shape_width
    }

    override fun getTopLeftRadius(): Int {
        return R.styleable.ShapeView_shape_topLeftRadius
    }

    override fun getStrokeEndColor(): Int {
        return R.styleable.ShapeView_shape_strokeEndColor
    }

    override fun getLineGravity(): Int {
        return R.styleable.ShapeView_shape_lineGravity
    }

    override fun getAngle(): Int {
        return R.styleable.ShapeView_shape_angle
    }

    override fun getSolidDisabledColor(): Int {
        return R.styleable.ShapeView_shape_solidDisabledColor
    }

    /**
     * Dash width and dash gap map to distinct indices.
     */
    override fun getDashWidth(): Int {
        return R.styleable.ShapeView_shape_dashWidth
    }

    override fun getStrokeColor(): Int {
        return R.styleable.ShapeView_shape_strokeColor
    }

    override fun getStrokeCenterColor(): Int {
        return R.styleable.ShapeView_shape_strokeCenterColor
    }

    override fun getShadowOffsetX(): Int {
        return R.styleable.ShapeView_shape_shadowOffsetX
    }
}
