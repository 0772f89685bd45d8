/*
 * Builder for a dimmed loading dialog with scale animation that inflates a layout holding a Lottie
 * animation view and exposes that view to callers.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DialogTheme;
import com.calderia.cocoi007.R;

/**
 *    desc   : lottie 加载对话框
 */
public final class LottieLoadingDialog {

    public static final class Builder
            extends CommonUiDialog.CommonUiDialogBuilder<Builder> {

        public LottieAnimationView lottieView;

        public Builder(Context context) {
            super(context);

            setContentLayoutRes(R.layout.lottie_loading_dialog);
            setAnimStyle(DialogTheme.SCALE_ANIM_STYLE);
            setBackgroundDimEnabled(true);

            // Exposed so callers can set or control the animation after the layout is inflated.
            lottieView = findViewById(R.id.lottie_view);


        }
    }
}
