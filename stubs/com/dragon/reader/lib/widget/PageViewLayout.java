// Stand-in for the Dragon reader engine's page layout (not served): holds a page's PageView.
package com.dragon.reader.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PageViewLayout extends FrameLayout {
    public PageViewLayout(Context context) {
        super(context);
    }

    public PageViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
