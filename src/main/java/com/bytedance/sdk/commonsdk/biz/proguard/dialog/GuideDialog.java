/*
 * Builds a full-width guide dialog with title, subtitle, confirm and give-up texts and a light
 * image that spins continuously. Strings that StringUtils.isEmpty reports empty leave the layout's
 * own text in place. Both buttons close the dialog first and then report to an optional
 * GuideListener: onDismiss for give-up and onConfirm for confirm.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.DialogTheme;
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils;
import com.doudou.widget.shape.view.ShapeTextView;
import com.calderia.cocoi007.R;

public class GuideDialog {

    public interface GuideListener {

        void onDismiss();

        void onConfirm();
    }

    public static final class GuideDialogBuilder extends CommonUiDialog.CommonUiDialogBuilder<GuideDialogBuilder> {

        public ImageView lightView;
        public TextView guideTitleView;
        public TextView subTitleView;
        public TextView giveUpView;
        public ShapeTextView guideConfirmView;

        public GuideDialogBuilder(Context context, String
                title, String subTitle, String confirmTitle, String giveUpTitle, GuideListener listener) {
            super(context);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setContentView(R.layout.dialog_guide);
            setAnimStyle(DialogTheme.ANIM_DEFAULT);

            // Back press can cancel, but outside taps do not, and the background is not dimmed.
            setCancelable(true);
            setCanceledOnTouchOutside(false);
            setBackgroundDimEnabled(false);
            lightView = findViewById(R.id.iv_light);
            guideTitleView = findViewById(R.id.tv_title);
            subTitleView = findViewById(R.id.tv_sub_title);
            giveUpView = findViewById(R.id.tv_give_up);
            guideConfirmView = findViewById(R.id.tv_confirm);

            if (!StringUtils.isEmpty(title)) {
                guideTitleView.setText(title);
            }
            if (!StringUtils.isEmpty(subTitle)) {
                subTitleView.setText(subTitle);
            }
            if (!StringUtils.isEmpty(confirmTitle)) {
                guideConfirmView.setText(confirmTitle);
            }

            if (!StringUtils.isEmpty(giveUpTitle)) {
                giveUpView.setText(giveUpTitle);
            }
            // Starts the spin 200 ms after construction through the builder's postDelayed rather
            // than immediately.
            postDelayed(() -> {
                startRotateAnimation();
            }, 200);

            // The listener is captured by the lambdas and may be null; each handler checks it.
            giveUpView.setOnClickListener(view -> onGiveUpClick(listener, view));
            guideConfirmView.setOnClickListener(view -> onConfirmClick(listener, view));
        }

        private void onGiveUpClick(GuideDialog.GuideListener listener, View view) {
            // Dismisses before calling back, so the listener runs after dismiss has been called.
            dismiss();
            if (listener != null) {
                listener.onDismiss();
            }
        }

        private void onConfirmClick(GuideDialog.GuideListener listener, View view) {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }

        }

        private void startRotateAnimation() {
            // A pivot of 0.5 of the view's own width and height turns the image about its centre,
            // from 0 to 360 degrees.
            Animation rotateAnimation = new RotateAnimation(0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

            // 8000 ms per turn with a linear interpolator gives a constant 45 degrees per second
            // with no easing at the loop seam; a repeat count of -1 repeats forever.
            rotateAnimation.setDuration(8000);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setRepeatCount(-1);

            lightView.startAnimation(rotateAnimation);
        }
    }
}
