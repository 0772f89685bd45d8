package com.bytedance.sdk.djx.proguard2.span;

/**
 * 链接划词相关接口，请查看{@link LinkSpan}的解释
 */
public interface LinkHighlight {
    /**
     * 按下
     */
    void press();

    /**
     * 取消点击
     */
    void release();

    /**
     * 字体颜色
     */
    int getTextColor();

    /**
     * 背景颜色
     */
    int getBackgroundColor();
}
