/*
 * Builds a full-width reward guide dialog with a pulsing reward area, a spinning light and an ad
 * slot. An optional custom-scheme URL can override the title, subtitle and button texts through
 * its query parameters. When such a URL is kept, tapping the reward area dispatches it instead of
 * calling the listener. The ad is requested from AdLoader as soon as the builder is created, and
 * its callbacks touch the ad slot only while the dialog is showing. The listener, which may be
 * null, gets onShow when the dialog appears.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.DialogTheme;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DialogUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial.AdLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.DeviceCheckUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils;
import com.doudou.widget.shape.view.ShapeTextView;
import com.calderia.cocoi007.R;

public class RewardGuideDialog {

    public interface RewardGuideListener {

        //显示弹窗
        void onShow();

        void onPrimaryClick();

        void onSecondaryClick();
    }

    public static final class RewardGuideDialogBuilder extends CommonUiDialog.CommonUiDialogBuilder<RewardGuideDialog.RewardGuideDialogBuilder> {

        public FrameLayout rewardLayout;
        public ImageView lightView;
        public TextView playTimeTipsView;
        public TextView completeVideoView;
        public ShapeTextView continueButton;
        public FrameLayout adLayout;

        public String url;

        public RewardGuideDialogBuilder(Context context,RewardGuideListener listener) {
            // Delegates with an empty URL, which leaves url null, so both buttons use listener
            // callbacks.
            this(context, "", listener);
        }

        public RewardGuideDialogBuilder(Context context, String
                guideUrl, RewardGuideListener listener) {
            super(context);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setContentView(R.layout.dialog_reward_guide);
            setAnimStyle(DialogTheme.ANIM_DEFAULT);

            setCancelable(true);
            setCanceledOnTouchOutside(false);
            setBackgroundDimEnabled(false);
            rewardLayout = findViewById(R.id.fl_reward);
            lightView = findViewById(R.id.iv_light);
            playTimeTipsView = findViewById(R.id.reward_close_extend_dialog_play_time_tips);
            completeVideoView=findViewById(R.id.tv_complete_video);
            continueButton = findViewById(R.id.reward_close_extend_dialog_btn_continue);
            adLayout = findViewById(R.id.fl_ad);

            try {
                // Only a non-empty guideUrl that DeviceCheckUtils.isCustomScheme accepts is kept;
                // other values leave url null.
                if (!StringUtils.isEmpty(guideUrl)) {
                    if (DeviceCheckUtils.isCustomScheme(guideUrl)) {
                        // url is stored before parsing, so it stays set even if the query lookups
                        // below throw and are caught.
                        url = guideUrl;
                        Uri uri = Uri.parse(guideUrl);
                        if (uri != null) {
                            // For example, parameters title=A and goText=B set the tips view to A
                            // and the button to B, while the subtitle keeps its layout text; empty
                            // values are skipped as well.
                            if (uri.getQueryParameterNames()!=null){
                            //标题
                            if (uri.getQueryParameterNames().contains("title")) {
                                String title = uri.getQueryParameter("title");
                                if (!StringUtils.isEmpty(title)) {
                                    playTimeTipsView.setText(title);
                                }
                            }
                            //副标题
                            if (uri.getQueryParameterNames().contains("subTitle")) {
                                String title = uri.getQueryParameter("subTitle");
                                if (!StringUtils.isEmpty(title)) {
                                    completeVideoView.setText(title);
                                }
                            }
                            //按钮文本
                            if (uri.getQueryParameterNames().contains("goText")) {
                                String title = uri.getQueryParameter("goText");
                                if (!StringUtils.isEmpty(title)) {
                                    continueButton.setText(title);
                                }
                            }
                        }
                        }
                    }
                }
            } catch (Exception e) {
                // getQueryParameterNames throws UnsupportedOperationException for non-hierarchical
                // URIs; such failures are only printed, leaving the layout texts as they were.
                e.printStackTrace();
            }

            postDelayed(() -> {
                startAnimations();
            }, 200);

            findViewById(R.id.reward_close_extend_dialog_btn_deny)
                    .setOnClickListener(view -> onDenyClick(listener, view));

            // The whole reward area, not the continue button, is the tap target for the primary
            // action.
            rewardLayout
                    .setOnClickListener(view -> onContinueClick(listener, view));

            addOnShowListener(dialog -> {
                if (listener != null) {
                    listener.onShow();
                }
            });
            // Called from the constructor, so the request starts before show; the isShowing checks
            // drop an ad that arrives before the dialog is showing.
            loadAd();
        }

        private void onDenyClick(RewardGuideDialog.RewardGuideListener listener, View view) {
            // Deny dismisses in every case but calls onSecondaryClick only when no URL was kept;
            // with a URL it just closes.
            dismiss();
            if (StringUtils.isEmpty(url)) {

                if (listener != null) {
                    listener.onSecondaryClick();
                }
            }

        }

        private void onContinueClick(RewardGuideDialog.RewardGuideListener listener, View view) {
            dismiss();
            // An empty url means listener mode; otherwise SchemeDispatcher handles the stored URL
            // and the listener is not called.
            if (StringUtils.isEmpty(url)) {
                if (listener != null) {
                    listener.onPrimaryClick();
                }

            } else {
                SchemeDispatcher.getOrCreate().dispatchUrl(url);
            }

        }

        public final void loadAd() {
            AdLoader.getInstance()
                    .loadAdWithPadding(DialogUtils.findActivity(this), new AdLoader.AdLoadCallback() {
                        @Override
                        public void onAdClosed(int type) {
                            if (isShowing()){
                                adLayout.removeAllViews();
                            }
                        }

                        @Override
                        public void onAdLoaded(View adView) {
                            if (isShowing()){
                                // An ad view still attached elsewhere is detached by clearing its
                                // parent, which also removes any siblings in that parent, because
                                // a view can have only one parent.
                                if (adView!=null&& adView.getParent()!=null){
                                    ViewGroup parent= (ViewGroup) adView.getParent();
                                    parent.removeAllViews();
                                }
                                // Clears the slot first, so at most one ad view is shown.
                                adLayout.removeAllViews();
                                adLayout.addView(adView);
                            }
                        }

                        @Override
                        public void onError() {
                            if (isShowing()){
                                adLayout.removeAllViews();
                            }
                        }
                    });
        }

        private void startAnimations() {
            // Scales from 1.0 to 1.1 about the centre; with 350 ms and REVERSE, each pulse grows
            // 10% and shrinks back over 700 ms, repeating forever.
            Animation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(350);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(-1);
            rewardLayout.startAnimation(scaleAnimation);

            Animation rotateAnimation = new RotateAnimation(0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

            // One full turn every 8000 ms at a constant 45 degrees per second, forever.
            rotateAnimation.setDuration(8000);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setRepeatCount(-1);
            lightView.startAnimation(rotateAnimation);
        }
    }

}
