/*
 * Highlight style whose press, release and paint hooks do nothing, so it only supplies colours:
 * white text, and a background taken from the margin provider or from a fixed fallback.
 */
package com.bytedance.sdk.djx.proguard2.span;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;

import com.bytedance.sdk.commonsdk.biz.proguard.util.DimensionUtils;
import com.bytedance.sdk.djx.proguard2.highlight.HighlightSpan;
import com.bytedance.sdk.djx.proguard2.marking.MarkingHelper;

public class DefaultLinkStyle extends HighlightSpan {
    private MarkingHelper.Margin colorProvider;
    private Context context;

    public DefaultLinkStyle(Context context, MarkingHelper.Margin colorProvider) {
        this.context = context;
        this.colorProvider = colorProvider;
    }
    @Override
    public void press() {

    }

    @Override
    public void release() {

    }

    @Override
    public void updateDrawState(TextPaint paint) {

    }

    /**
     * With a provider, its getTopMargin value is used as the colour. Without one, the fixed hex
     * colour is returned at 16% alpha via applyAlpha.
     */
    @Override
    public int getBackgroundColor() {
        if (colorProvider != null) {
            return colorProvider.getTopMargin();
        }
        int color = Color.parseColor("#FA6725");
        return DimensionUtils.applyAlpha(color, 0.16f);
    }

    @Override
    public int getTextColor() {
        return Color.WHITE;
    }
}
