/*
 * Shows a non-cancelable dialog that asks NativeAdLoader for a native ad sized from the screen
 * width and puts the returned view into its container. The load is asynchronous: the ad view is
 * attached only if the dialog is still showing when it arrives, and a load error closes the
 * dialog. Every dismissal through the builder releases the loader's ad and then reports the dialog
 * to the listener before the base dismissal runs.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.DialogTheme;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial.NativeAdLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.util.DensityUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ScreenUtils;
import com.doudou.base.BaseDialog;
import com.calderia.cocoi007.R;

public class AdDrawDialog {

    /**
     * Called from the builder's dismiss with the dialog being closed, whether the user tapped
     * close or the ad failed to load.
     */
    public interface AdDrawListener {
        void onResult(BaseDialog viewDialog);
    }

    public static final class Builder
            extends CommonUiDialog.CommonUiDialogBuilder<AdDrawDialog.Builder>{

        public ImageView closeView;
        public FrameLayout adContainer;
        public AdDrawListener listener;

        public Builder(Context context, AdDrawListener listener) {
            super(context);
            this.listener = listener;
            setWidth(-1);
            setContentLayoutRes(R.layout.dialog_ad_draw);
            setAnimStyle(DialogTheme.IOS_ANIM_STYLE);
            // Back presses and outside touches do not close it, so dismissal goes through the
            // close view or a load error.
            setCancelable(false);
            setCanceledOnOutsideTouch(false);
            adContainer = findViewById(R.id.fl_ad);
            closeView = findViewById(R.id.iv_close);
            // The screen width goes through DensityUtil.px2dp and then 64 is subtracted, so a
            // result of 360 requests an ad 296 wide.
            int width = DensityUtil.px2dp(ScreenUtils.getScreenWidth())-64;
            NativeAdLoader.getInstance().loadAdWithSize(
                    context, width,
                    new NativeAdLoader.AdLoadCallback() {
                        @Override
                        public void onViewLoaded(View adView) {
                            // The callback can arrive after the dialog is gone, so a late ad is
                            // dropped instead of being attached to a closed window.
                            if (isShowing()) {
                                closeView.setVisibility(View.VISIBLE);
                                // Clearing the container first means a second delivered view
                                // replaces the first rather than stacking under it.
                                adContainer.removeAllViews();
                                adContainer.addView(adView);
                            }
                        }

                        @Override
                        public void onError() {
                            dismiss();
                        }
                    });
            closeView.setOnClickListener(v -> {
                dismiss();
            });
        }

        @Override
        public void dismiss() {
            // The loader is a shared singleton, so its ad is destroyed on every close before the
            // listener runs.
            NativeAdLoader.getInstance().destroy();
            if (listener !=null)
                listener.onResult(dialog);
            super.dismiss();
        }

    }
}
