// Stand-in for the DJX SDK's vertical scroller that hosts the home lists (not served).
package com.bytedance.sdk.djx.core.business.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class DJXScrollerLayout extends NestedScrollView {
    public interface OnScrollChangeListener {
        void onScrollChange(View v, int scrollY, int oldScrollY, int scrollState);
    }

    public static final int SCROLL_STATE_SCROLLING = 1;

    private OnScrollChangeListener verticalListener;

    public DJXScrollerLayout(Context context) {
        this(context, null);
    }

    public DJXScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVerticalScrollChangeListener(OnScrollChangeListener listener) {
        verticalListener = listener;
    }

    public boolean isScrollBottom() {
        return !canScrollVertically(1);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (verticalListener != null && t != oldt) {
            verticalListener.onScrollChange(this, t, oldt, SCROLL_STATE_SCROLLING);
        }
    }
}
