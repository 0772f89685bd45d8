/*
 * Attributes must be set before render, because render first builds the view through the subclass
 * and only then applies the stored alpha and background color to it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.component;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.util.ColorUtils;

/**
 * 模板组件的基类：收集字符串属性，render 时创建视图并把属性应用上去。
 * 这里处理各组件共有的 alpha 与 backgroundColor，子类处理自己的属性。
 */
public abstract class BaseComponent {

    public Context context;
    public View rootView;
    public float alpha = 1f;
    public Integer backgroundColor;

    public BaseComponent(Context context) {
        this.context = context;
    }

    public abstract View createView();

    public View render() {
        rootView = createView();
        applyProperties();
        return rootView;
    }

    /**
     * Needs rootView, so it only works after createView has run; a null backgroundColor leaves the
     * view's own background in place.
     */
    public void applyProperties() {
        rootView.setAlpha(alpha);
        if (backgroundColor != null) {
            rootView.setBackgroundColor(backgroundColor);
        }
    }

    public void setAttribute(String key, String value) {
        switch (key) {
            case "alpha":
                // Throws NumberFormatException on non-numeric text; keys this class does not know
                // reach default and are ignored here.
                alpha = Float.parseFloat(value);
                break;
            case "backgroundColor":
                backgroundColor = ColorUtils.parseColor(value);
                break;
            default:
                break;
        }
    }
}
