/*
 * Lets the user enter an invite code and send it; on success a reward dialog appears, and
 * dismissing it closes the screen. When the soft keyboard opens, the form body slides up by the
 * commit button's height, and the logo shrinks to 80% around its bottom centre while moving up the
 * same distance. Closing the keyboard reverses both. The keyboard listener is attached half a
 * second after initView, and initData looks up the views the animations use. The request is tied
 * to the inherited handler, which onDestroy passes again to cancel it.
 */
package com.calderia.cocoi007.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.RewardDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.NetCallBack;
import com.bytedance.sdk.commonsdk.biz.proguard.error.ErrorInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardService;
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.picture.KeyboardHeightProvider;
import com.doudou.base.BaseDialog;
import com.doudou.widget.shape.view.ShapeEditText;
import com.gyf.immersionbar.ImmersionBar;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.base.BaseAppActivity;
import com.calderia.cocoi007.http.Result;

/**
 * 填写邀请码页面
 */
public class InputInviteCodeActivity extends BaseAppActivity implements KeyboardHeightProvider.KeyboardListener {

    /**
     * Logo scale while the keyboard is shown. Opening animates from 1 to this value, and closing
     * animates back.
     */
    public final float logoScale = 0.8f;
    /**
     * Duration in milliseconds for every keyboard animation here.
     */
    public final int animDuration = 300;

    public TextView commitButton;
    public ImageView logoImage;
    public ViewGroup bodyLayout;
    public TextView titleText;
    public ShapeEditText inviteCodeInput;

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_invite_code;
    }

    @Override
    public void initView() {
        // Delayed by 500 ms. The alive check in the callback stops it from attaching to a finished
        // activity.
        postDelayed(this::attachKeyboardListener, 500L);
    }

    private void attachKeyboardListener() {
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(this)) {
            return;
        }
        // The provider is not kept in a field. Only its listener is set, to this activity.
        new KeyboardHeightProvider(this).keyboardListener = this;
    }

    @Override
    public void initData() {
        ImmersionBar.setTitleBar(this, findViewById(R.id.rl_title_bar));

        commitButton = findViewById(R.id.tv_commit);
        logoImage = findViewById(R.id.iv_invite_logo);
        bodyLayout = findViewById(R.id.ll_invite_body);
        titleText = findViewById(R.id.tv_title);
        inviteCodeInput = findViewById(R.id.et_invite_code);

        titleText.setText(R.string.input_invite_code);

        setOnClickListener(R.id.tv_commit, R.id.tv_back);
    }

    @Override
    public void onKeyboardClosed() {
        // The body always returns from its current offset to 0, even if an open never moved it.
        ObjectAnimator bodyTranslationY = ObjectAnimator.ofFloat(
                bodyLayout, "translationY",
                bodyLayout.getTranslationY(), 0);
        bodyTranslationY.setDuration(animDuration);
        bodyTranslationY.setInterpolator(new AccelerateDecelerateInterpolator());
        bodyTranslationY.start();
        // A logo already at rest was not moved by an open, so the scale-up from 0.8 is skipped to
        // avoid a jump.
        if (logoImage.getTranslationY() == 0) {
            return;
        }

        // With the pivot at the bottom centre, the logo's base stays fixed while it scales.
        logoImage.setPivotX(logoImage.getWidth() / 2f);
        logoImage.setPivotY(logoImage.getHeight());
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(logoImage, "scaleX", logoScale, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(logoImage, "scaleY", logoScale, 1);
        animatorSet.play(
                        ObjectAnimator.ofFloat(
                                logoImage,
                                "translationY",
                                logoImage.getTranslationY(),
                                0))
                .with(scaleX)
                .with(scaleY);
        animatorSet.setDuration(animDuration);
        animatorSet.start();
    }

    @Override
    public void onKeyboardOpened(int keyboardHeight) {
        // With a 120 px commit button, for example, both the body and the logo animate from 0 to
        // -120.
        ObjectAnimator bodyTranslationY = ObjectAnimator.ofFloat(
                bodyLayout, "translationY",
                0, -1f * commitButton.getHeight());
        bodyTranslationY.setDuration(animDuration);
        bodyTranslationY.setInterpolator(new AccelerateDecelerateInterpolator());
        bodyTranslationY.start();

        logoImage.setPivotX(logoImage.getWidth() / 2f);
        logoImage.setPivotY(logoImage.getHeight());
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(logoImage, "scaleX", 1, logoScale);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(logoImage, "scaleY", 1, logoScale);
        animatorSet.play(
                        ObjectAnimator.ofFloat(
                                logoImage,
                                "translationY",
                                0,
                                -1f * commitButton.getHeight()))
                .with(scaleX)
                .with(scaleY);
        animatorSet.setDuration(animDuration);
        animatorSet.start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_commit) {
            // The code is not trimmed, so only a fully empty field is rejected.
            String inviteCode = inviteCodeInput.getText().toString();
            if (TextUtils.isEmpty(inviteCode)) {
                ToastUtils.showShort(R.string.invite_code_empty_tip);
                return;
            }

            RewardService.getInstance()
                    .submitInviteCode(handler, inviteCode, new NetCallBack<String>() {
                @Override
                public void onSuccess(String response) {
                    // The parsed result decides between the reward dialog and a toast with the
                    // returned message.
                    Result result = JsonUtils.parseResult(response, String.class);
                    if (result.isOk()) {
                        // The tip text is formatted with the fixed number 100.
                        BaseDialog.Builder builder = new RewardDialog.RewardDialogBuilder(getActivity(), StringUtils.getString(R.string.reward_energy_tip, 100));
                        // The activity closes only once the dialog is dismissed, not when the
                        // request succeeds.
                        BaseDialog.OnDismissListener listener = this::finishAfterReward;
                        builder.dismissListeners.add(listener);
                        builder.show();
                    } else {
                        ToastUtils.showShort(result.getMessage());
                    }
                }

                private void finishAfterReward(BaseDialog dialog) {
                    InputInviteCodeActivity.this.finish();
                }

                @Override
                public void onError(ErrorInfo exception) {
                    // Any request failure shows the same generic network message.
                    ToastUtils.showShort(R.string.common_network_error);
                }
            });
        } else if (v.getId() == R.id.tv_back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // This is the same handler given to submitInviteCode, so the request started in onClick
        // can be cancelled when the screen goes away.
        RewardService.getInstance().cancelRequest(handler);
    }
}
