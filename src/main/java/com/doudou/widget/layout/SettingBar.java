/*
 * A FrameLayout holding two single-line TextViews that fill its height, one at the start edge and
 * one at the end, with texts and drawables read from XML and changed later by the setters.
 * Defaults apply only where XML set nothing: a 50 dp minimum height and a white background.
 */
package com.doudou.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.doudou.widget.R;

/**
 * A settings row: a label on the left and a value on the right, each with an optional drawable
 * beside it (bar_leftText, bar_rightText, bar_leftDrawable, bar_rightDrawable).
 */
public class SettingBar extends FrameLayout {

    private final TextView leftView;
    private final TextView rightView;

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = dp(15);
        // Dark label and lighter grey value, both with 15 dp of padding on each side.
        leftView = newText(Gravity.START | Gravity.CENTER_VERTICAL, 0xFF333333, padding);
        rightView = newText(Gravity.END | Gravity.CENTER_VERTICAL, 0xFF999999, padding);
        // super has already read any minHeight from XML, so only a bar without one gets 50 dp.
        if (getMinimumHeight() == 0) {
            setMinimumHeight(dp(50));
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
        leftView.setText(a.getText(R.styleable.SettingBar_bar_leftText));
        rightView.setText(a.getText(R.styleable.SettingBar_bar_rightText));
        // The label's drawable goes before its text and the value's after it, both in relative
        // terms. A missing attribute gives null, which means no drawable.
        leftView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                a.getDrawable(R.styleable.SettingBar_bar_leftDrawable), null, null, null);
        rightView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, a.getDrawable(R.styleable.SettingBar_bar_rightDrawable), null);
        a.recycle();
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    private TextView newText(int gravity, int color, int padding) {
        TextView view = new TextView(getContext());
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The same gravity serves as text gravity and as layout gravity, so the text keeps to the
        // side the view is placed on.
        view.setGravity(gravity);
        view.setSingleLine(true);
        // 5 dp between the text and its drawable.
        view.setCompoundDrawablePadding(dp(5));
        view.setPaddingRelative(padding, 0, padding, 0);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public SettingBar setLeftText(CharSequence text) {
        leftView.setText(text);
        return this;
    }

    public SettingBar setRightText(CharSequence text) {
        rightView.setText(text);
        return this;
    }

    /** The value shown on the right; same as {@link #setRightText}. */
    public SettingBar setValueText(CharSequence text) {
        return setRightText(text);
    }

    /**
     * Changes only the value's colour; the label keeps its own.
     */
    public SettingBar setRightTextColor(int color) {
        rightView.setTextColor(color);
        return this;
    }
}
