// Stand-in for the novel SDK's base for a developer reader-menu view (not served).
package com.bytedance.sdk.nov.api.widget;

import android.content.Context;
import android.util.AttributeSet;

public abstract class AbsNovMenuDialogView extends AbsNovBaseView {
    public AbsNovMenuDialogView(Context context) {
        super(context);
    }

    public AbsNovMenuDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called with the reader theme's background colour; by default the view takes it. */
    public void updateByTheme(int backgroundColor) {
        setBackgroundColor(backgroundColor);
    }

    public void onMenuDialogShow() {
    }

    public void onMenuDialogHide() {
    }
}
