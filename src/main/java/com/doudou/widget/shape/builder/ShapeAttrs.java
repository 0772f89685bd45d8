package com.doudou.widget.shape.builder;

import com.doudou.widget.R;

/**
 * Positions of the attributes the shape builders read, in the order of their constants, for each
 * shape styleable (a styleable's own indices differ from one styleable to another).
 */
public final class ShapeAttrs {

    /** For a {@link ShapeDrawableBuilder} on a view styled with ShapeView. */
    public static final int[] VIEW = {
            R.styleable.ShapeView_shape, R.styleable.ShapeView_shape_width,
            R.styleable.ShapeView_shape_height, R.styleable.ShapeView_shape_solidColor,
            R.styleable.ShapeView_shape_solidPressedColor,
            R.styleable.ShapeView_shape_solidDisabledColor,
            R.styleable.ShapeView_shape_solidFocusedColor,
            R.styleable.ShapeView_shape_solidSelectedColor, R.styleable.ShapeView_shape_radius,
            R.styleable.ShapeView_shape_topLeftRadius, R.styleable.ShapeView_shape_topRightRadius,
            R.styleable.ShapeView_shape_bottomLeftRadius,
            R.styleable.ShapeView_shape_bottomRightRadius, R.styleable.ShapeView_shape_startColor,
            R.styleable.ShapeView_shape_centerColor, R.styleable.ShapeView_shape_endColor,
            R.styleable.ShapeView_shape_angle, R.styleable.ShapeView_shape_gradientType,
            R.styleable.ShapeView_shape_centerX, R.styleable.ShapeView_shape_centerY,
            R.styleable.ShapeView_shape_gradientRadius, R.styleable.ShapeView_shape_useLevel,
            R.styleable.ShapeView_shape_strokeColor,
            R.styleable.ShapeView_shape_strokePressedColor,
            R.styleable.ShapeView_shape_strokeDisabledColor,
            R.styleable.ShapeView_shape_strokeFocusedColor,
            R.styleable.ShapeView_shape_strokeSelectedColor,
            R.styleable.ShapeView_shape_strokeWidth, R.styleable.ShapeView_shape_dashWidth,
            R.styleable.ShapeView_shape_dashGap
    };

    /** For a {@link ShapeDrawableBuilder} on a view styled with ShapeTextView. */
    public static final int[] TEXT_VIEW = {
            R.styleable.ShapeTextView_shape, R.styleable.ShapeTextView_shape_width,
            R.styleable.ShapeTextView_shape_height, R.styleable.ShapeTextView_shape_solidColor,
            R.styleable.ShapeTextView_shape_solidPressedColor,
            R.styleable.ShapeTextView_shape_solidDisabledColor,
            R.styleable.ShapeTextView_shape_solidFocusedColor,
            R.styleable.ShapeTextView_shape_solidSelectedColor,
            R.styleable.ShapeTextView_shape_radius, R.styleable.ShapeTextView_shape_topLeftRadius,
            R.styleable.ShapeTextView_shape_topRightRadius,
            R.styleable.ShapeTextView_shape_bottomLeftRadius,
            R.styleable.ShapeTextView_shape_bottomRightRadius,
            R.styleable.ShapeTextView_shape_startColor,
            R.styleable.ShapeTextView_shape_centerColor, R.styleable.ShapeTextView_shape_endColor,
            R.styleable.ShapeTextView_shape_angle, R.styleable.ShapeTextView_shape_gradientType,
            R.styleable.ShapeTextView_shape_centerX, R.styleable.ShapeTextView_shape_centerY,
            R.styleable.ShapeTextView_shape_gradientRadius,
            R.styleable.ShapeTextView_shape_useLevel, R.styleable.ShapeTextView_shape_strokeColor,
            R.styleable.ShapeTextView_shape_strokePressedColor,
            R.styleable.ShapeTextView_shape_strokeDisabledColor,
            R.styleable.ShapeTextView_shape_strokeFocusedColor,
            R.styleable.ShapeTextView_shape_strokeSelectedColor,
            R.styleable.ShapeTextView_shape_strokeWidth, R.styleable.ShapeTextView_shape_dashWidth,
            R.styleable.ShapeTextView_shape_dashGap
    };

    /** For a {@link TextColorBuilder} on a view styled with ShapeTextView. */
    public static final int[] TEXT_COLORS = {
            R.styleable.ShapeTextView_shape_textColor,
            R.styleable.ShapeTextView_shape_textPressedColor,
            R.styleable.ShapeTextView_shape_textDisabledColor,
            R.styleable.ShapeTextView_shape_textFocusedColor,
            R.styleable.ShapeTextView_shape_textSelectedColor
    };

    private ShapeAttrs() {
    }
}
