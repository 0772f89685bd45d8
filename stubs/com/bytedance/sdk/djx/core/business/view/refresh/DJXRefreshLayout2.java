// Stand-in for the DJX SDK's second pull-to-refresh container (not served); same behaviour.
package com.bytedance.sdk.djx.core.business.view.refresh;

import android.content.Context;
import android.util.AttributeSet;

public class DJXRefreshLayout2 extends DJXRefreshLayout {
    public DJXRefreshLayout2(Context context) {
        super(context);
    }

    public DJXRefreshLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
