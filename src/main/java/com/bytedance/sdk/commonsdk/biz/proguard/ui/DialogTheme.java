/*
 * Shared style resource ids for dialog animations: two sentinels, one platform animation style,
 * several app animation styles, and purpose-named aliases that reuse those styles.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import com.doudou.base.R;

public interface DialogTheme {
    /**
     * -1 and 0 are sentinel values, not resource ids.
     */
    int NO_STYLE = -1;
    int DEFAULT_STYLE = 0;
    int TOAST_ANIM_STYLE = android.R.style.Animation_Toast;
    int SCALE_ANIM_STYLE = R.style.ScaleAnimStyle;
    int IOS_ANIM_STYLE = R.style.IOSAnimStyle;

    int TOP_ANIM_STYLE = R.style.TopAnimStyle;
    int BOTTOM_ANIM_STYLE = R.style.BottomAnimStyle;
    int LEFT_ANIM_STYLE = R.style.LeftAnimStyle;
    int RIGHT_ANIM_STYLE = R.style.RightAnimStyle;

    /** Styles that the dialogs name by purpose. */
    int ANIM_DEFAULT = SCALE_ANIM_STYLE;
    int ANIM_SECONDARY = IOS_ANIM_STYLE;
    int APPLY_PERMISSION = BOTTOM_ANIM_STYLE;
    int NEW_USER_REWARD = SCALE_ANIM_STYLE;
}
