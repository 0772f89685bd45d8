package com.doudou.widget.bar.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/** The look every TitleBar starts from (see TitleBar.setDefaultStyle); override what differs. */
public interface ITitleBarStyle {

    default Drawable getBackground(Context context) {
        return new ColorDrawable(Color.WHITE);
    }

    /** The left (back) icon, or null for none. */
    default Drawable getLeftIcon(Context context) {
        return null;
    }

    default int getTitleColor(Context context) {
        return 0xFF333333;
    }

    default int getChildColor(Context context) {
        return 0xFF666666;
    }

    /** Title text size in pixels. */
    default float getTitleSize(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, context.getResources().getDisplayMetrics());
    }

    /** Bar height in pixels. */
    default int getTitleBarHeight(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());
    }
}
