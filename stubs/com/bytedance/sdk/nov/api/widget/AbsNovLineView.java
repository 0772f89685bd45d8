// Stand-in for the novel SDK's base for a developer view inserted between text lines (not served).
package com.bytedance.sdk.nov.api.widget;

import android.content.Context;
import android.util.AttributeSet;

public abstract class AbsNovLineView extends AbsNovBaseView {
    public AbsNovLineView(Context context) {
        super(context);
    }

    public AbsNovLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
