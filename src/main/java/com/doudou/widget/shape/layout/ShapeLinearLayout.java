/*
 * Reads the ShapeView styleable from the layout attributes and hands it to a ShapeDrawableBuilder.
 * The built drawable becomes the background only when the builder reports that shape attributes
 * were given, so a layout without them keeps its ordinary background. The builder is kept and
 * exposed so callers can change it later.
 */
package com.doudou.widget.shape.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.doudou.widget.R;
import com.bytedance.sdk.commonsdk.biz.proguard.shape.ShapeViewAttrs;
import com.doudou.widget.shape.builder.ShapeDrawableBuilder;

/** A LinearLayout whose background comes from the ShapeView attributes (see ShapeDrawableBuilder). */
public class ShapeLinearLayout extends LinearLayout {

    private final ShapeDrawableBuilder shapeDrawableBuilder;

    public ShapeLinearLayout(Context context) {
        this(context, null);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeView);
        shapeDrawableBuilder = new ShapeDrawableBuilder(this, a, new ShapeViewAttrs());
        // The array is released right after the builder's constructor, so the builder must read
        // everything it needs while being constructed.
        a.recycle();
        // Without this check, every ShapeLinearLayout would lose the background set by its theme
        // or by android:background.
        if (shapeDrawableBuilder.hasShapeAttrs()) {
            shapeDrawableBuilder.intoBackground();
        }
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }
}
