/*
 * Holds the shared settings of a gradient shape drawable as an Android Drawable.ConstantState:
 * fill and gradient colours, stroke, dash, radius, size, centre and level values. Setters that
 * change colours, alpha, stroke width or dash then call updateOpaqueState, which runs a fixed
 * series of checks to recompute opaqueOverride. Other setters only store their value. The copy
 * constructor clones the arrays it copies and builds a new padding Rect, so changing a copy's
 * arrays or padding leaves the source unchanged. Both newDrawable overloads hand this state to a
 * GradientDrawableImpl.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.nd;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable.Orientation;

public class GradientState extends Drawable.ConstantState {
    public int gradientColors[];
    public int gradientOffsets[];
    public float gradientPositions[];
    public float tempPositions[];
    /**
     * Any non-zero alpha makes updateOpaqueState report the state as not opaque.
     */
    public int alpha = 0;
    public int shapeType = 0;
    public Orientation orientation = Orientation.TOP_BOTTOM;
    /**
     * Starts at -1. updateOpaqueState checks the stroke colour only when this is above 0.
     */
    public int strokeWidth = -1;
    /**
     * Stays at -1 until setSize stores a width and height.
     */
    public int width = -1;
    public int height = -1;
    public float centerX = 0.5F;
    public float centerY = 0.5F;
    public float gradientRadiusRatio = 0.5F;
    public int gravity = 17;
    public int changingConfigurations;
    /**
     * Holds the gradient colours. It is null while one solid colour is in use, because
     * setSolidColor and a single-value setColors both null it.
     */
    public int colors[];
    public int strokeDashColors[];
    public float gradientRadii[];
    /**
     * When true, updateOpaqueState decides from solidColor alone and never reaches the gradient,
     * stroke-colour or dash-colour checks.
     */
    public boolean hasSolidColor;
    public boolean hasStrokeColor;
    public int solidColor;
    public int strokeColor;
    public float dashWidth;
    public float dashGap;
    /**
     * A positive radius or a non-null positions array makes the state non-opaque.
     * setGradientRadius clears the positions, and setPositions(null) zeroes the radius.
     */
    public float gradientRadius;
    public float gradientRadiusPositions[];
    public Rect padding;
    public float innerRadiusRatio;
    public float thicknessRatio;
    public int innerRadius;
    public int thickness;
    public boolean useLevel;
    public boolean useLevelForShape;
    /**
     * Cached by updateOpaqueState. setPositions, setGradientRadius, setLevel and setSize store
     * their values without recomputing it.
     */
    public boolean opaqueOverride;
    public int level;
    public int insetLeft;
    public int insetTop;
    public int insetRight;

    public GradientState() {
    }

    /**
     * The checks run in order, and the first one that applies sets the result. Example: alpha 0,
     * radius 0, no positions, level 0 and strokeWidth -1 fall through to the solid-colour test.
     * There, 0xFF336699 gives true and 0x80336699 gives false.
     */
    public final void updateOpaqueState() {
        if (alpha != 0) {
            opaqueOverride = false;
            return;
        }
        if (gradientRadius > 0f || gradientRadiusPositions != null) {
            opaqueOverride = false;
            return;
        }
        if (level > 0) {
            opaqueOverride = false;
            return;
        }
        // A stroke wider than 0 with a translucent colour makes the result false before any fill
        // colour is looked at.
        if (strokeWidth > 0 && !isOpaqueColor(strokeColor)) {
            opaqueOverride = false;
            return;
        }
        if (hasSolidColor) {
            opaqueOverride = isOpaqueColor(solidColor);
            return;
        }
        // A single translucent gradient colour is enough to make the result false. An empty array
        // passes this check.
        if (colors != null) {
            for (int color : colors) {
                if (!isOpaqueColor(color)) {
                    opaqueOverride = false;
                    return;
                }
            }
        }
        if (hasStrokeColor) {
            opaqueOverride = isOpaqueColor(strokeColor);
            return;
        }
        if (strokeDashColors != null) {
            for (int color : strokeDashColors) {
                if (!isOpaqueColor(color)) {
                    opaqueOverride = false;
                    return;
                }
            }
        }
        // Reached only when every check passes, including when no colours are set at all.
        opaqueOverride = true;
    }

    /**
     * Stores the caller's array itself, not a copy. Passing null also resets the radius to 0.
     */
    public void setPositions(float[] positions) {
        gradientRadiusPositions = positions;
        if (gradientRadiusPositions == null) gradientRadius = 0;
    }

    /**
     * Negative input is clamped, so -3f is stored as 0f. Positions are dropped so that only the
     * radius applies.
     */
    public void setGradientRadius(float radius) {
        gradientRadius = radius;
        if (gradientRadius < 0.0f) gradientRadius = 0.0f;
        gradientRadiusPositions = null;
    }

    public void setCenter(float x, float y) {
        centerX = x;
        centerY = y;
    }

    public void setAlpha(int a) {
        alpha = a;
        updateOpaqueState();
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Drops any gradient array so the state describes a single fill colour.
     */
    public void setSolidColor(int color) {
        hasSolidColor = true;
        solidColor = color;
        colors = null;
        updateOpaqueState();
    }

    @Override
    public Drawable newDrawable() {
        return new GradientDrawableImpl(this);
    }

    /**
     * Null input stores solid colour 0 and leaves any existing colors array in place. A single
     * value becomes the solid colour and clears the array. Two or more values, or an empty array,
     * are kept by reference as the gradient and clear the solid colour.
     */
    public void setColors(int... color_array) {
        if (color_array == null) {
            solidColor = 0;
            hasSolidColor = true;
            updateOpaqueState();
            return;
        }
        if (color_array.length == 1) {
            hasSolidColor = true;
            solidColor = color_array[0];
            colors = null;
        } else {
            hasSolidColor = false;
            solidColor = 0;
            colors = color_array;
        }
        updateOpaqueState();
    }

    /**
     * Follows the same three cases as setColors for the stroke: null gives stroke colour 0, one
     * value sets strokeColor, and longer arrays go to strokeDashColors.
     */
    public void setStrokeColors(int... color_array) {
        if (color_array == null) {
            strokeColor = 0;
            hasStrokeColor = true;
            updateOpaqueState();
            return;
        }
        if (color_array.length == 1) {
            hasStrokeColor = true;
            strokeColor = color_array[0];
            strokeDashColors = null;
        } else {
            hasStrokeColor = false;
            strokeColor = 0;
            strokeDashColors = color_array;
        }
        updateOpaqueState();
    }

    public void setDash(float dashWidth, float dashGap) {
        this.dashWidth = dashWidth;
        this.dashGap = dashGap;
        updateOpaqueState();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        updateOpaqueState();
    }

    /**
     * The resources argument is ignored, so this gives the same result as the no-argument
     * overload.
     */
    @Override
    public Drawable newDrawable(Resources resources) {
        return new GradientDrawableImpl(this);
    }

    /**
     * Fields this constructor does not assign, such as gradientColors and gradientOffsets, keep
     * their declared defaults in the copy.
     */
    public GradientState(GradientState gradientstate) {
        changingConfigurations = gradientstate.changingConfigurations;
        alpha = gradientstate.alpha;
        shapeType = gradientstate.shapeType;
        orientation = gradientstate.orientation;
        if (gradientstate.colors != null) colors = (int[]) gradientstate.colors.clone();
        if (gradientstate.strokeDashColors != null) strokeDashColors = (int[]) gradientstate.strokeDashColors.clone();
        if (gradientstate.gradientRadii != null) gradientRadii = (float[]) gradientstate.gradientRadii.clone();
        hasSolidColor = gradientstate.hasSolidColor;
        hasStrokeColor = gradientstate.hasStrokeColor;
        solidColor = gradientstate.solidColor;
        strokeWidth = gradientstate.strokeWidth;
        strokeColor = gradientstate.strokeColor;
        dashWidth = gradientstate.dashWidth;
        dashGap = gradientstate.dashGap;
        gradientRadius = gradientstate.gradientRadius;
        if (gradientstate.gradientRadiusPositions != null) gradientRadiusPositions = (float[]) gradientstate.gradientRadiusPositions.clone();
        if (gradientstate.padding != null) padding = new Rect(gradientstate.padding);
        width = gradientstate.width;
        height = gradientstate.height;
        innerRadiusRatio = gradientstate.innerRadiusRatio;
        thicknessRatio = gradientstate.thicknessRatio;
        innerRadius = gradientstate.innerRadius;
        thickness = gradientstate.thickness;
        centerX = gradientstate.centerX;
        centerY = gradientstate.centerY;
        gradientRadiusRatio = gradientstate.gradientRadiusRatio;
        useLevel = gradientstate.useLevel;
        useLevelForShape = gradientstate.useLevelForShape;
        opaqueOverride = gradientstate.opaqueOverride;
        level = gradientstate.level;
        insetLeft = gradientstate.insetLeft;
        insetTop = gradientstate.insetTop;
        insetRight = gradientstate.insetRight;
        gravity = gradientstate.gravity;
    }

    /**
     * Reads bits 24–31 of the colour. The mask is needed because >> keeps the sign: 0xFF112233 >>
     * 24 is -1, and & 0xff turns it into 255, which returns true. 0x80112233 yields 128, which
     * returns false.
     */
    public static boolean isOpaqueColor(int i) {
        return ((i >> 24) & 0xff) == 255;
    }

    public void setThicknessRatio(float ratio) {
        thicknessRatio = ratio;
    }

    public void setShapeType(int shape) {
        shapeType = shape;
    }

    /**
     * This is 0 unless it was copied from another state by the copy constructor.
     */
    @Override
    public int getChangingConfigurations() {
        return changingConfigurations;
    }

    public void setInnerRadius(int level) {
        innerRadius = level;
    }

    public void setThickness(int level) {
        thickness = level;
    }

    public void setInsetTop(int level) {
        insetTop = level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
