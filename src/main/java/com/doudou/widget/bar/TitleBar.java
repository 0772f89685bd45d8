/*
 * A FrameLayout with three single-line TextViews (left, centred title and right), each filling the
 * bar's height and sending its clicks to onClick, which routes them to one OnTitleBarListener.
 * Colours, title size, height, background and the default left icon come from the static style
 * current when the bar is constructed. XML attributes then set the texts and may replace the left
 * icon. The setters return the bar for chaining.
 */
package com.doudou.widget.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.doudou.widget.R;
import com.doudou.widget.bar.style.ITitleBarStyle;

/**
 * A title bar: a left view (icon and/or text), a centred title and a right text, styled by the
 * style given to {@link #setDefaultStyle}. Attributes: title, leftTitle, rightTitle, leftIcon.
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    public interface OnTitleBarListener {
        void onLeftClick(View view);

        void onTitleClick(View view);

        void onRightClick(View view);
    }

    /**
     * Shared by every TitleBar. It is an anonymous style with all the interface defaults until
     * setDefaultStyle replaces it.
     */
    private static ITitleBarStyle defaultStyle = new ITitleBarStyle() {
    };

    /**
     * Affects only bars constructed afterwards, since the constructor reads the style once.
     */
    public static void setDefaultStyle(ITitleBarStyle style) {
        defaultStyle = style;
    }

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ITitleBarStyle style = defaultStyle;
        int height = style.getTitleBarHeight(context);
        // 12 dp of horizontal padding on each side of every child.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        leftView = newChild(Gravity.START | Gravity.CENTER_VERTICAL, style.getChildColor(context), padding);
        titleView = newChild(Gravity.CENTER, style.getTitleColor(context), padding);
        rightView = newChild(Gravity.END | Gravity.CENTER_VERTICAL, style.getChildColor(context), padding);
        // Pixel unit, because the style returns the size already in pixels.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTitleSize(context));
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        // super has already applied the XML attributes, so a background set there is kept.
        if (getBackground() == null) {
            setBackground(style.getBackground(context));
        }
        setMinimumHeight(height);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        titleView.setText(a.getText(R.styleable.TitleBar_title));
        leftView.setText(a.getText(R.styleable.TitleBar_leftTitle));
        rightView.setText(a.getText(R.styleable.TitleBar_rightTitle));
        // An icon given in XML wins. Otherwise the style's icon is used, which may be null.
        Drawable leftIcon = a.hasValue(R.styleable.TitleBar_leftIcon)
                ? a.getDrawable(R.styleable.TitleBar_leftIcon) : style.getLeftIcon(context);
        // Recycled only after every read, including the drawable's.
        a.recycle();
        setLeftIcon(leftIcon);
    }

    private TextView newChild(int gravity, int color, int padding) {
        TextView view = new TextView(getContext());
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setPaddingRelative(padding, 0, padding, 0);
        view.setOnClickListener(this);
        // A MATCH_PARENT height lets a tap anywhere above or below the text still hit the child.
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    @Override
    public void onClick(View view) {
        if (listener == null) {
            return;
        }
        if (view == leftView) {
            listener.onLeftClick(view);
        } else if (view == titleView) {
            listener.onTitleClick(view);
        } else {
            listener.onRightClick(view);
        }
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public TitleBar setLeftTitle(CharSequence text) {
        leftView.setText(text);
        return this;
    }

    public TitleBar setRightTitle(CharSequence text) {
        rightView.setText(text);
        return this;
    }

    public TitleBar setLeftIcon(Drawable icon) {
        // The relative form puts the icon on the start side, left in LTR and right in RTL. Null
        // removes it.
        leftView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        return this;
    }
}
