/*
 * Converts dp and sp to pixels through TypedValue using the given context's metrics. dp results
 * are rounded to ints while sp stays a float, and dpToPx is the same call as dp2px.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

/** dp/sp to px for the reader's drawing code. */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static float sp2px(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static void invalidateView(View view) {
        if (view != null) {
            view.invalidate();
        }
    }

    /** color with its alpha set to alpha (0..1). */
    public static int applyAlpha(int color, float alpha) {
        // alpha is scaled to 0..255 and placed in the top byte above the colour's RGB: 0.5 gives
        // 128, so 0xFFFF0000 becomes 0x80FF0000.
        return (Math.round(alpha * 255) << 24) | (color & 0x00FFFFFF);
    }
}
