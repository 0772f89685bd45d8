// Stand-in for the DJX SDK's UI helpers (not served).
package com.bytedance.sdk.djx.utils;

import android.content.Context;
import android.content.res.Resources;

public final class UIUtil {
    private UIUtil() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        return res.getDisplayMetrics().widthPixels;
    }
}
