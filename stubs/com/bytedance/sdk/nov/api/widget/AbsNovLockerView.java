// Stand-in for the novel SDK's base for a developer chapter-lock view (not served).
package com.bytedance.sdk.nov.api.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class AbsNovLockerView extends AbsNovBaseView {
    private View unlockButton;

    public AbsNovLockerView(Context context) {
        super(context);
    }

    public AbsNovLockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getUnlockButton() {
        return unlockButton;
    }

    public void setUnlockButton(View button) {
        unlockButton = button;
    }

    /** Called with the reader theme's background colour; by default the view takes it. */
    public void updateByTheme(int backgroundColor) {
        setBackgroundColor(backgroundColor);
    }
}
