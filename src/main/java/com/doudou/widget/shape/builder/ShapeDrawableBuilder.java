/*
 * Reads thirty shape attributes once into public fields, which callers may change before
 * buildDrawable turns them into GradientDrawables. The public constructor collects the styleable
 * indices from the attrs object into one array, and the private one reads it by the fixed
 * positions in the constants. buildDrawable adds one drawable per state that has a solid or stroke
 * override, then a normal fallback; with no overrides it returns the normal drawable alone. create
 * makes each drawable, and intoBackground sets the result on the view.
 */
package com.doudou.widget.shape.builder;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.shape.ShapeDrawableAttrs;

/**
 * Builds a view's background from shape attributes: shape, size, corner radii, a solid color or a
 * gradient, and a stroke, with solid and stroke colors per state (pressed, disabled, focused,
 * selected). Change the values, then call {@link #intoBackground()}.
 */
public final class ShapeDrawableBuilder {

    /**
     * Positions in the index array built by the public constructor. SOLID + 1 to + 4 and STROKE +
     * 1 to + 4 are the pressed, disabled, focused and selected colours, and TOP_LEFT to TOP_LEFT +
     * 3 are the four corners.
     */
    private static final int SHAPE = 0, WIDTH = 1, HEIGHT = 2, SOLID = 3, RADIUS = 8, TOP_LEFT = 9,
            START_COLOR = 13, CENTER_COLOR = 14, END_COLOR = 15, ANGLE = 16, GRADIENT_TYPE = 17,
            CENTER_X = 18, CENTER_Y = 19, GRADIENT_RADIUS = 20, USE_LEVEL = 21, STROKE = 22,
            STROKE_WIDTH = 27, DASH_WIDTH = 28, DASH_GAP = 29;

    /**
     * Same order as the per-state colours. A StateListDrawable uses the first matching entry, so
     * pressed wins over disabled, focused and selected.
     */
    private static final int[][] STATES = {
            {android.R.attr.state_pressed},
            {-android.R.attr.state_enabled},
            {android.R.attr.state_focused},
            {android.R.attr.state_selected}
    };

    private final View view;
    private final boolean hasShapeAttrs;

    public int shape;
    public int width;
    public int height;
    public int solidColor;
    /**
     * Null when not set, so that state gets no drawable of its own.
     */
    public Integer solidPressedColor;
    public Integer solidDisabledColor;
    public Integer solidFocusedColor;
    public Integer solidSelectedColor;
    /** Top-left, top-right, bottom-right, bottom-left. */
    public final float[] radii = new float[4];
    public int[] gradientColors;
    public int angle;
    public int gradientType;
    /**
     * Gradient centre as fractions of the bounds; 0.5 is the middle.
     */
    public float centerX = 0.5f;
    public float centerY = 0.5f;
    public float gradientRadius;
    public boolean useLevel;
    public int strokeColor;
    public Integer strokePressedColor;
    public Integer strokeDisabledColor;
    public Integer strokeFocusedColor;
    public Integer strokeSelectedColor;
    public int strokeWidth;
    public float dashWidth;
    public float dashGap;

    /** attrs: ShapeViewAttrs or ShapeTextViewAttrs, whichever styleable a was read with. */
    public ShapeDrawableBuilder(View view, TypedArray a, ShapeDrawableAttrs attrs) {
        this(view, a, new int[]{attrs.getShape(), attrs.getWidth(), attrs.getHeight(),
                attrs.getSolidColor(), attrs.getSolidPressedColor(), attrs.getSolidDisabledColor(),
                attrs.getSolidFocusedColor(), attrs.getSolidSelectedColor(), attrs.getRadius(),
                attrs.getTopLeftRadius(), attrs.getTopRightRadius(), attrs.getBottomLeftRadius(),
                attrs.getBottomRightRadius(), attrs.getStartColor(), attrs.getCenterColor(),
                attrs.getEndColor(), attrs.getAngle(), attrs.getGradientType(), attrs.getCenterX(),
                attrs.getCenterY(), attrs.getGradientRadius(), attrs.getUseLevel(),
                attrs.getStrokeColor(), attrs.getStrokePressedColor(), attrs.getStrokeDisabledColor(),
                attrs.getStrokeFocusedColor(), attrs.getStrokeSelectedColor(), attrs.getStrokeWidth(),
                attrs.getDashWidth(), attrs.getDashGap()});
    }

    private ShapeDrawableBuilder(View view, TypedArray a, int[] attrs) {
        this.view = view;
        boolean any = false;
        for (int index : attrs) {
            // Any one attribute being present marks the view as styled here.
            any |= a.hasValue(index);
        }
        hasShapeAttrs = any;
        shape = a.getInt(attrs[SHAPE], GradientDrawable.RECTANGLE);
        // -1 when absent. create sets a size only when the width or the height is positive.
        width = a.getDimensionPixelSize(attrs[WIDTH], -1);
        height = a.getDimensionPixelSize(attrs[HEIGHT], -1);
        solidColor = a.getColor(attrs[SOLID], 0);
        solidPressedColor = color(a, attrs[SOLID + 1]);
        solidDisabledColor = color(a, attrs[SOLID + 2]);
        solidFocusedColor = color(a, attrs[SOLID + 3]);
        solidSelectedColor = color(a, attrs[SOLID + 4]);
        float radius = a.getDimension(attrs[RADIUS], 0);
        for (int i = 0; i < 4; i++) {
            // The attrs list the corners as top-left, top-right, bottom-left, bottom-right.
            int corner = i < 2 ? TOP_LEFT + i : TOP_LEFT + 5 - i;
            // For i = 2 this reads TOP_LEFT + 3 (bottom-right), and for i = 3 it reads TOP_LEFT +
            // 2 (bottom-left), so radii ends up clockwise from top-left. Each corner falls back to
            // the shared radius.
            radii[i] = a.getDimension(attrs[corner], radius);
        }
        Integer start = color(a, attrs[START_COLOR]);
        Integer center = color(a, attrs[CENTER_COLOR]);
        Integer end = color(a, attrs[END_COLOR]);
        // A gradient needs both start and end colours. The centre colour is optional and goes
        // between them.
        if (start != null && end != null) {
            gradientColors = center != null ? new int[]{start, center, end} : new int[]{start, end};
        }
        angle = a.getInt(attrs[ANGLE], 0);
        gradientType = a.getInt(attrs[GRADIENT_TYPE], GradientDrawable.LINEAR_GRADIENT);
        centerX = a.getFloat(attrs[CENTER_X], 0.5f);
        centerY = a.getFloat(attrs[CENTER_Y], 0.5f);
        gradientRadius = a.getDimension(attrs[GRADIENT_RADIUS], 0);
        useLevel = a.getBoolean(attrs[USE_LEVEL], false);
        strokeColor = a.getColor(attrs[STROKE], 0);
        strokePressedColor = color(a, attrs[STROKE + 1]);
        strokeDisabledColor = color(a, attrs[STROKE + 2]);
        strokeFocusedColor = color(a, attrs[STROKE + 3]);
        strokeSelectedColor = color(a, attrs[STROKE + 4]);
        strokeWidth = a.getDimensionPixelSize(attrs[STROKE_WIDTH], 0);
        dashWidth = a.getDimension(attrs[DASH_WIDTH], 0);
        dashGap = a.getDimension(attrs[DASH_GAP], 0);
    }

    private static Integer color(TypedArray a, int index) {
        // Null rather than 0 tells an absent colour from a transparent one.
        return a.hasValue(index) ? a.getColor(index, 0) : null;
    }

    /** Whether the view's attributes named any shape attribute (else its background is kept). */
    public boolean hasShapeAttrs() {
        return hasShapeAttrs;
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        // Clears the gradient, which would otherwise take precedence over the solid colour in
        // create.
        gradientColors = null;
        return this;
    }

    public Drawable buildDrawable() {
        Integer[] solids = {solidPressedColor, solidDisabledColor, solidFocusedColor, solidSelectedColor};
        Integer[] strokes = {strokePressedColor, strokeDisabledColor, strokeFocusedColor, strokeSelectedColor};
        StateListDrawable states = null;
        for (int i = 0; i < STATES.length; i++) {
            if (solids[i] == null && strokes[i] == null) {
                continue;
            }
            if (states == null) {
                states = new StateListDrawable();
            }
            // A state with only a stroke override keeps the gradient, while one with a solid
            // override uses that colour instead. Missing colours fall back to the normal solid and
            // stroke colours.
            states.addState(STATES[i], create(solids[i] != null ? solids[i] : solidColor,
                    strokes[i] != null ? strokes[i] : strokeColor, solids[i] == null));
        }
        GradientDrawable normal = create(solidColor, strokeColor, true);
        if (states == null) {
            return normal;
        }
        // The empty state set matches every state, so it must come last as the fallback.
        states.addState(new int[0], normal);
        return states;
    }

    private GradientDrawable create(int solid, int stroke, boolean allowGradient) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        if (width > 0 || height > 0) {
            drawable.setSize(width, height);
        }
        if (allowGradient && gradientColors != null) {
            drawable.setColors(gradientColors);
            drawable.setGradientType(gradientType);
            drawable.setOrientation(orientation(angle));
            drawable.setGradientCenter(centerX, centerY);
            if (gradientRadius > 0) {
                drawable.setGradientRadius(gradientRadius);
            }
            drawable.setUseLevel(useLevel);
        } else {
            // Also used when a state has its own solid colour, since allowGradient is false then.
            drawable.setColor(solid);
        }
        // GradientDrawable takes an x and a y radius per corner, clockwise from top-left, hence
        // each value appears twice.
        drawable.setCornerRadii(new float[]{radii[0], radii[0], radii[1], radii[1],
                radii[2], radii[2], radii[3], radii[3]});
        // A dashWidth of 0 gives a solid line.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, stroke, dashWidth, dashGap);
        }
        return drawable;
    }

    private static GradientDrawable.Orientation orientation(int angle) {
        // Normalises the angle to 0..359 and picks its 45-degree octant, rounding down. Example:
        // -90 becomes 270, octant 6, TOP_BOTTOM; 30 gives octant 0, LEFT_RIGHT.
        switch (((angle % 360) + 360) % 360 / 45) {
            case 1:
                return GradientDrawable.Orientation.BL_TR;
            case 2:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 3:
                return GradientDrawable.Orientation.BR_TL;
            case 4:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 5:
                return GradientDrawable.Orientation.TR_BL;
            case 6:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 7:
                return GradientDrawable.Orientation.TL_BR;
            default:
                return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }

    public void intoBackground() {
        // Builds anew on each call, so any changes to the fields since the last call take effect.
        view.setBackground(buildDrawable());
    }
}
