package com.doudou.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView meant to carry compound drawables beside its text (android:drawableStart etc.). */
public class DrawableTextView extends TextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
