package com.doudou.widget.danmuku;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The container a {@link DanMuView} sits in, over other content; touches pass through it. */
public class DanMuParentView extends FrameLayout {

    public DanMuParentView(Context context) {
        super(context);
    }

    public DanMuParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanMuParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
