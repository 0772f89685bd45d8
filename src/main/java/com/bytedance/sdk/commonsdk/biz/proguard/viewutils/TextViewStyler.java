/*
 * Applies ellipsis, line limit, text color and text size to a TextView in one call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.viewutils;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

public final class TextViewStyler {
    public static void applyTextStyle(TextView textView, TextUtils.TruncateAt ellipsize,
                                      int maxLines, String textColor, int unit, float textSize) {
        textView.setEllipsize(ellipsize);
        textView.setMaxLines(maxLines);
        // Color.parseColor throws IllegalArgumentException for an unparseable string, and that
        // happens before the size is applied.
        textView.setTextColor(Color.parseColor(textColor));
        textView.setTextSize(unit, textSize);
    }
}
