/*
 * Runs the login screen. The user must tick the agreement image before the WeChat button starts a
 * third-party authorization through SocialManager, with this activity as its AuthCallback.
 * onComplete sends a successful authorization to the server, using unionId for WeChat and openId
 * for QQ. Every server reply, including the debug-only device login, ends in processLoginResult. A
 * good reply stores the profile, posts a sticky LoginEvent, refreshes task state, opens the main
 * screen and finishes; a bad one shows the server message. The loading indicator is shown before
 * each network step and hidden by the callbacks, by onError or onCancel, and by onResume.
 */
package com.calderia.cocoi007.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.NetCallBack;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.ContactServiceDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.error.ErrorInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.event.LoginEvent;
import com.bytedance.sdk.commonsdk.biz.proguard.json.ApiStatus;
import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.QqChatLauncher;
import com.bytedance.sdk.commonsdk.biz.proguard.privacy.LogCalls;
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ColorUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.pc.AuthCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.pc.SharePlatform;
import com.bytedance.sdk.commonsdk.biz.proguard.pc.SocialManager;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.UserProfile;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TaskService;
import com.bytedance.sdk.commonsdk.biz.proguard.task.AppInfo;
import com.doudou.widget.shape.layout.ShapeLinearLayout;
import org.greenrobot.eventbus.EventBus;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.base.BaseAppActivity;
import com.calderia.cocoi007.http.Result;
import com.calderia.cocoi007.widget.ClickURLSpan;

/**
 * desc   : 登录
 */
public class LoginActivity extends BaseAppActivity implements AuthCallback {

    /**
     * Login button; it carries the endless pulse animation started from initView and cancelled in
     * onDestroy.
     */
    public ShapeLinearLayout wxLoginLayout;
    public TextView privacyText;
    public ImageView agreeImage;
    public LinearLayout protocolLayout;
    /**
     * Time in ms of the last agreement shake; because it starts at 0, the first unchecked tap
     * always shakes.
     */
    public long lastShakeTime;

    // The animation is built and applied to the login button.
    public void createPulseAnimation() {
        // Scales from 100% to 110% around the view's centre, with pivot 0.5, 0.5 relative to
        // itself; with REVERSE and INFINITE repeat each grow or shrink takes 350 ms, so one full
        // pulse lasts 700 ms and never stops on its own.
        Animation animation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, 
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(350);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        wxLoginLayout.startAnimation(animation);
    }

    @LogCalls
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // A non-Activity context such as the application context has no task to launch into, so
        // startActivity would throw without FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        wxLoginLayout = findViewById(R.id.ll_wx);
        wxLoginLayout.setOnClickListener(this);
        privacyText = findViewById(R.id.tv_privacy);
        agreeImage = findViewById(R.id.iv_agree);
        protocolLayout = findViewById(R.id.ll_protocol);
        setOnClickListener(R.id.iv_agree, R.id.iv_close, R.id.tv_help);
        // The pulse starts 1000 ms after the views are bound rather than immediately.
        wxLoginLayout.postDelayed(() -> createPulseAnimation(), 1000);
        // Tapping the background image tries a device login, which quickLogin performs only in
        // debug builds.
        findViewById(R.id.iv_bg).setOnClickListener(this::quickLogin);
    }

    private void quickLogin(View view) {
        // Outside debug builds the tap does nothing; inside them a login with a fixed device id is
        // requested, its reply takes the same path as a social login, and errors are silently
        // dropped.
        if (com.bytedance.sdk.commonsdk.biz.proguard.app.AppConfig.isDebug()) {
            com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardService.getInstance().loginByDeviceId(handler, "0000888", new NetCallBack<String>() {
                @Override
                public void onSuccess(String json) {
                    processLoginResult(json);
                }

                @Override
                public void onError(ErrorInfo error) {
                }
            });
        }
    }

    @Override
    public void initData() {
        privacyText.setText(buildPrivacyText());
        // Without LinkMovementMethod the ClickURLSpan links would be drawn, but taps on them would
        // not reach the spans.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Reads the selected state of the agreement image, which onClick toggles; when it is unchecked
     * this also triggers the throttled shake.
     */
    public final boolean isAgreementChecked() {
        boolean checked = agreeImage.isSelected();
        if (!checked) {
            shakeAgreement();
        }
        return checked;
    }

    public final SpannableStringBuilder buildPrivacyText() {
        SpannableStringBuilder builder = new SpannableStringBuilder(StringUtils.getString(R.string.user_protocol_privacy, null));
        String userProtocolUrl = "doudou://webView?url=https://app.example/docs/user_protocol.html&title=用户协议";
        String privacyUrl = "doudou://webView?url=https://app.example/docs/privacy_policy.html&title=隐私条款";
        int textColor = ColorUtils.getColor(R.color.color_234369);
        ClickURLSpan userProtocolSpan = new ClickURLSpan("", userProtocolUrl, true, textColor);
        ClickURLSpan privacySpan = new ClickURLSpan("", privacyUrl, true, textColor);
        // Offsets are fixed: characters 0 to 4 link to the user protocol and 7 to the end link to
        // the privacy terms, so the string resource must keep the titles at those positions, and
        // text shorter than 7 characters would make setSpan throw.
        builder.setSpan(userProtocolSpan, 0, 4, 0x12);
        builder.setSpan(privacySpan, 7, builder.length(), 0x12);
        return builder;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each activity result is passed on to SocialManager together with this activity, after
        // the normal handling in super.
        SocialManager.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_wx) {
            // Checks run in order: agreement, WeChat installed, then network; only when all pass
            // is the loading shown and the authorization started, so a failed check leaves no
            // loading indicator behind.
            if (!isAgreementChecked()) {
                return;
            }
            SharePlatform wechat = SharePlatform.WECHAT;
            if (!SocialManager.isInstalled(this, wechat)) {
                ToastUtils.showShort(R.string.wx_un_install);
            } else if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(R.string.common_network_error);
            } else {
                showLoading(getString(R.string.logging_in));
                SocialManager.login(this, wechat, this);
            }
        } else if (view.getId() == R.id.iv_agree) {
            // The selected state is the only record of consent, and isAgreementChecked reads it
            // back.
            agreeImage.setSelected(!agreeImage.isSelected());
        } else if (view.getId() == R.id.iv_close) {
            com.blankj.utilcode.util.AppUtils.exitApp();
        } else if (view.getId() == R.id.tv_help) {
            new ContactServiceDialog.ContactServiceDialogBuilder(getActivity()).show();
        }
    }

    @Override
    public void onComplete(SharePlatform app, AuthCallback.AuthInfo params) {
        // The authorization loading is hidden first; when app or params is null nothing more
        // happens, otherwise a new loading covers the server login.
        hideLoading();
        if (app != null && params != null) {
            showLoading(getString(R.string.logging_in));
            if (app == SharePlatform.WECHAT) {
                com.bytedance.sdk.commonsdk.biz.proguard.app.AppConfig.isDebug();
                // WeChat accounts are sent to the server by unionId, while the QQ branch below
                // sends openId; both also send name, avatar and access token, and pass handler so
                // onDestroy can cancel the request.
                com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardService.getInstance().loginByWx(params.unionId, params.name, params.avatar, params.accessToken, handler, new NetCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        hideLoading();
                        processLoginResult(json);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        ToastUtils.showShort(R.string.login_fail);
                        hideLoading();
                    }
                });
            } else if (app == SharePlatform.QQ) {
                com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardService.getInstance().loginByQq(params.openId, params.name, params.avatar, params.accessToken, handler, new NetCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        hideLoading();
                        processLoginResult(json);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        ToastUtils.showShort(R.string.login_fail);
                        hideLoading();
                    }
                });
            }
        }
    }

    public final void processLoginResult(String json) {
        // The reply is parsed into a Result whose data is typed as UserProfile; success needs both
        // an ok status and non-null data.
        Result result = JsonUtils.parseResult(json, UserProfile.class);
        if (result.isOk() && result.data != null) {
            AppInfo.getInstance().login((UserProfile) result.data);
            // Posted sticky so that subscribers registering after this activity finishes still
            // receive the reward gold amount.
            EventBus.getDefault().postSticky(new LoginEvent(((UserProfile) result.data).rewardGold));
            TaskService.getInstance().syncConfig(null);
            TaskService.getInstance().checkTaskSessionDefault();
            QqChatLauncher.openMain(getActivity());
            // Finishing after opening the main screen takes the login screen off the back stack.
            finish();
            return;
        }
        // A code that ApiStatus marks as needing login clears the stored session before the
        // message is shown; any other failure only shows the message.
        if (ApiStatus.needLogin(result.getCode())) {
            AppInfo.getInstance().logout();
            ToastUtils.showShort(result.message);
        } else {
            ToastUtils.showShort(result.message);
        }
    }

    public final void shakeAgreement() {
        long now = System.currentTimeMillis();
        // Allows at most one shake per 500 ms: after a shake at t=1000, taps are ignored until t
        // exceeds 1500, so repeated taps cannot restart the animation mid-swing.
        if (now - this.lastShakeTime > 500) {
            this.lastShakeTime = now;
            // CycleInterpolator(2) swings the 10 px offset back and forth twice within 500 ms and
            // ends where it began.
            protocolLayout.animate()
                    .translationX(10.0f)
                    .setInterpolator(new CycleInterpolator(2.0f))
                    .setDuration(500)
                    .start();
        }
    }

    @Override
    public void onError(SharePlatform app, Throwable t) {
        hideLoading();
    }

    @Override
    public void onCancel(SharePlatform app) {
        hideLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also clears any loading still shown whenever the screen returns to the foreground,
        // whether or not an authorization callback arrived.
        hideLoading();
    }

    @Override
    public void onStart(SharePlatform app) {
    }

    @Override
    public void onDestroy() {
        // The pulse repeats forever, so it is cancelled explicitly before teardown.
        if (wxLoginLayout != null && wxLoginLayout.getAnimation() != null) {
            wxLoginLayout.getAnimation().cancel();
        }
        super.onDestroy();
        // Cancels the requests started with handler as their tag.
        com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardService.getInstance().cancelRequest(handler);
    }
}
