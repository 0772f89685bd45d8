/*
 * Creates a RelativeLayout carrying the given view id, so it can be looked up or used as an anchor
 * for relative rules.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.viewutils;

import android.content.Context;
import android.widget.RelativeLayout;

public final class LayoutFactory {
    public static RelativeLayout createRelativeLayout(Context context, int id) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setId(id);
        return relativeLayout;
    }
}
