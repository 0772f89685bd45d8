/*
 * Configures a RichTextView from string attributes. setAttribute parses each recognised key into a
 * field, and applyProperties later pushes those fields onto the view held in rootView, so
 * attributes must be set before applyProperties runs. The view created here keeps a back-reference
 * to this component.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.richtext;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.bytedance.adsdk.ugeno.widget.text.RichTextView;
import com.bytedance.sdk.commonsdk.biz.proguard.component.BaseComponent;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ColorUtils;

import java.util.Objects;

public class RichTextComponent extends BaseComponent {

    public String text;
    public float textSize;
    public String textStyle;
    public int textColor;
    public int lines;
    public String ellipsize;
    /**
     * Integer.MAX_VALUE means no maxLines attribute was given, and applyProperties checks for that
     * exact value.
     */
    public int maxLines = Integer.MAX_VALUE;
    // Default gravity value used when no textAlign is given.
    public int gravity = 2;

    public RichTextComponent(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return createRichTextView();
    }

    public RichTextView createRichTextView() {
        RichTextView view = new RichTextView(context);

        view.component = this;

        return view;
    }

    /**
     * The casts expect rootView to be the RichTextView built by createView. The text size is
     * applied in dip units.
     */
    @Override
    public void applyProperties() {
        super.applyProperties();

        ((RichTextView) rootView).setRichText(text);

        ((RichTextView) rootView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        ((RichTextView) rootView).setTextColor(textColor);
        ((RichTextView) rootView).setLines(lines);
        if (lines <= 0 || maxLines != Integer.MAX_VALUE) {
            ((RichTextView) rootView).setMaxLines(maxLines);
        }
        ((RichTextView) rootView).setGravity(gravity);
    }

    @Override
    public void setAttribute(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        // Every non-empty key also reaches the base component, including the keys handled below.
        super.setAttribute(key, value);

        switch (key) {
            case "text":
                text = value;
                break;
            case "textSize":
                // A value that is not a number throws NumberFormatException here and for the
                // integer keys, and nothing catches it.
                textSize = Float.parseFloat(value);
                break;
            case "textStyle":
                textStyle = value;
                break;
            case "textColor":
                textColor = ColorUtils.parseColor(value);

                break;
            case "lines":
                lines = Integer.parseInt(value);
                break;
            case "maxLines":
                maxLines = Integer.parseInt(value);
                break;
            case "ellipsize":
                ellipsize = value;
                break;
            case "textAlign":
                gravity = parseGravity(value);
                break;
            default:
                break;
        }
    }

    /**
     * Only center, left and right are recognised. Any other value returns the same default as the
     * gravity field.
     */
    public final int parseGravity(String gravityValue) {
        switch (gravityValue) {
            case "center":
                return Gravity.CENTER;
            case "left":
                return Gravity.LEFT;
            case "right":
                return Gravity.RIGHT;
            default:
                return 2;
        }
    }
}
