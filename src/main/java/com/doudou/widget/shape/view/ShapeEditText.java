/*
 * One TypedArray of the ShapeTextView styleable feeds two builders, one for the background and one
 * for the text colors. Each result is applied only when its own attributes are present, so an edit
 * field without them keeps its themed background and text color. The two-argument constructor
 * passes editTextStyle as the default style, so the field keeps the platform EditText look.
 */
package com.doudou.widget.shape.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import com.doudou.widget.R;
import com.bytedance.sdk.commonsdk.biz.proguard.shape.ShapeTextViewAttrs;
import com.doudou.widget.shape.builder.ShapeDrawableBuilder;
import com.doudou.widget.shape.builder.TextColorBuilder;

/**
 * A EditText whose background and text colors come from the ShapeTextView attributes (see
 * ShapeDrawableBuilder, TextColorBuilder).
 */
public class ShapeEditText extends EditText {

    private final ShapeDrawableBuilder shapeDrawableBuilder;
    private final TextColorBuilder textColorBuilder;

    public ShapeEditText(Context context) {
        this(context, null);
    }

    public ShapeEditText(Context context, AttributeSet attrs) {
        // Passing 0 here instead would drop the theme's EditText style, and with it the usual edit
        // field background and behaviour.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ShapeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView);
        shapeDrawableBuilder = new ShapeDrawableBuilder(this, a, new ShapeTextViewAttrs());
        // The builder is created after super has applied the theme, so its fallback color is the
        // text color the theme gave this field.
        textColorBuilder = new TextColorBuilder(this, a, new ShapeTextViewAttrs());
        // Both builders have read what they need from the array by this point, so it can be
        // released.
        a.recycle();
        if (shapeDrawableBuilder.hasShapeAttrs()) {
            shapeDrawableBuilder.intoBackground();
        }
        // Checked separately from the background, so setting only a background attribute leaves
        // the themed text color untouched.
        if (textColorBuilder.hasColorAttrs()) {
            textColorBuilder.intoTextColor();
        }
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }

    public TextColorBuilder getTextColorBuilder() {
        return textColorBuilder;
    }
}
