// Stand-in for the novel SDK's base for a developer view shown as a whole reader page (not served).
package com.bytedance.sdk.nov.api.widget;

import android.content.Context;
import android.util.AttributeSet;

public abstract class AbsNovPageView extends AbsNovBaseView {
    public AbsNovPageView(Context context) {
        super(context);
    }

    public AbsNovPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
