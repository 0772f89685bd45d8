// Stand-in for the novel SDK's base for developer views placed in the reader (not served).
package com.bytedance.sdk.nov.api.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class AbsNovBaseView extends FrameLayout {
    private int realMeasureHeight = -1;

    public AbsNovBaseView(Context context) {
        super(context);
    }

    public AbsNovBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The height the view takes in the reader, in px; -1 when unknown (then it is measured). */
    public int getRealMeasureHeight() {
        return realMeasureHeight;
    }

    public void setRealMeasureHeight(int height) {
        realMeasureHeight = height;
    }
}
