// Stand-in for the DJX SDK's refresh indicator (not served): a centred spinner.
package com.bytedance.sdk.djx.core.business.view.refresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class DJXDmtRefreshView extends FrameLayout {
    public DJXDmtRefreshView(Context context) {
        super(context);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(new ProgressBar(context), new LayoutParams(size, size, Gravity.CENTER));
    }
}
