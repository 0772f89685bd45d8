/*
 * Shows a short-video feed from the DP content SDK and overlays a reward "red rain" widget,
 * scrolling danmaku messages, a gold balance and ad dialogs on it. initView binds the views and
 * calls initSdkAndLoad, which creates the draw widget at once or first starts the ad SDK and then
 * the DP SDK. attachDrawFragment then puts the widget's fragment into the container, or shows an
 * error layout with retry. When a rain round ends, requestRedRainReward posts the reward and
 * queues MSG_TICK, which may open the reward guide dialog; that dialog leads either to a rewarded
 * ad (requestGoldReward) or to an interstitial ad (showAdDialog). The shared handler drives timed
 * work: danmaku ticks, a periodic dialog check and the loading timeout, while video play and pause
 * callbacks resume or pause the rain.
 */
package com.calderia.cocoi007.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.AdDrawDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.RewardDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.RewardGuideDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.video.HomeVideoListener;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.DeviceCheckUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.FloatWindowHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.QqChatLauncher;
import com.bytedance.sdk.commonsdk.biz.proguard.status.StatusView;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial.AdRewardManager;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial.AdSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial.RewardAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.fragment.FragmentHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ScreenUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys;
import com.bytedance.sdk.commonsdk.biz.proguard.json.ApiStatus;
import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.NetCallBack;
import com.bytedance.sdk.commonsdk.biz.proguard.error.ErrorInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.event.GoldChangedEvent;
import com.bytedance.sdk.commonsdk.biz.proguard.event.LoginEvent;
import com.bytedance.sdk.commonsdk.biz.proguard.event.LogoutEvent;
import com.bytedance.sdk.commonsdk.biz.proguard.event.TabSwitchEvent;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardService;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TaskService;
import com.bytedance.sdk.commonsdk.biz.proguard.task.AppInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task.DanmakuManager;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.GameUserInfo;
import com.bytedance.sdk.dp.DPPageState;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.doudou.base.BaseDialog;
import com.doudou.widget.danmuku.DanMuParentView;
import com.doudou.widget.danmuku.DanMuView;
import com.calderia.cocoi007.Application;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.base.BaseAppActivity;
import com.calderia.cocoi007.base.BaseAppFragment;
import com.calderia.cocoi007.entity.DanmakuEntity;
import com.calderia.cocoi007.http.Result;
import com.calderia.cocoi007.manager.DialogManager;
import com.calderia.cocoi007.widget.DouYinLoadingView;
import com.calderia.cocoi007.widget.RedRainLayout;
import com.calderia.cocoi007.widget.StatusLayout;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 短视频
 */
public class HomeVideoFragment extends BaseAppFragment<BaseAppActivity> implements StatusView {
    /**
     * View references stay null until initView binds them; pauseRedRain, resumeRedRain and
     * onDestroy null-check redRainLayout before use.
     */
    public RedRainLayout redRainLayout;
    public FrameLayout pendantLayout;
    public RelativeLayout redRainTipLayout;
    public TextView redRainGuideText;
    public DanMuParentView danmuParentView;
    public DanMuView danmuView;
    public TextView goldText;
    public TextView moneyText;
    public ImageView danmuSwitchIcon;
    public StatusLayout statusLayout;
    public TextView publishText;

    public HomeVideoListener callback;
    /**
     * Created at most once by initDrawWidget; hasDrawWidget reports whether it exists, and
     * attachDrawFragment uses it to choose between content and the error layout.
     */
    public IDPWidget drawWidget;
    /**
     * Created in initData and released and set to null in onDestroy, which is why sendDanmaku
     * checks for null first.
     */
    public DanmakuManager danmuController;
    /**
     * 用于在看广告期间时禁止视频播放
     */
    public boolean watchTogetherPaused = false;
    /**
     * Taken from the last successful red rain reward response and passed to the reward guide
     * dialog; it stays empty until such a response arrives.
     */
    public String jumpScheme = "";
    /**
     * 当前看视频的状态 resume
     */
    public boolean resumedOnce = true;
    /**
     * Cleared after the first successful red rain reward; once false, the MSG_START_RAIN loop
     * stops rescheduling itself.
     */
    public boolean redRainPending = true;
    /**
     * Counts MSG_START_RAIN ticks; the loop stops rescheduling once this reaches 20.
     */
    public int redRainCount = 0;
    /**
     * True while the feed video plays (play or continue callbacks) and false after pause, over or
     * completion; reward results appear on the rain layout only while it is true.
     */
    public boolean redRainShowing = false;
    public DouYinLoadingView loadingView;
    /**
     * Distinct message codes for the single handler below; each is matched exactly in its switch
     * and never combined as flags.
     */
    public static final int MSG_TICK = 1;
    public static final int MSG_CHECK_DIALOG = 2;
    public static final int MSG_START_RAIN = 4;
    public static final int MSG_LOADING_TIMEOUT = 8;
    public boolean danmuEnabled = true;

    /**
     * Attaches an empty argument Bundle; no arguments are read back in this class.
     */
    public static HomeVideoFragment newInstance() {
        Bundle args = new Bundle();
        HomeVideoFragment fragment = new HomeVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_small_video;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        redRainLayout.setOnRedRainListener(new RedRainLayout.OnRedRainListener() {
            @Override
            public void onCountChanged(int count) {
            }

            @Override
            public void onRainFinish(int gold, boolean doubleReward) {
                // The guide tip appears only until the guide flag is stored, which happens when
                // the tip hides itself after 3 s or when the rain is clicked while the tip is
                // visible.
                if (!PrefKeys.isRedRainGuide()) {
                    String string = TaskService.getInstance().getSensitiveConfig().sensitive.ai_click_go_withdraw;
                    String string2 = TaskService.getInstance().getSensitiveConfig().sensitive.ai_login_reward;
                    // Logged-out users see the login-reward text and logged-in users the withdraw
                    // text, both from the sensitive config.
                    redRainGuideText.setText(!AppInfo.getInstance().isLoggedIn() ? string2 : string);
                    redRainTipLayout.setVisibility(View.VISIBLE);
                    // Called after the tip becomes visible, because updateTipPosition does nothing
                    // while the tip is hidden.
                    updateTipPosition();
                    postDelayed(this::hideRedRainTip, 3000L);
                }
                // The reward request runs whether or not the guide tip was shown.
                requestRedRainReward(doubleReward);
            }

            private void hideRedRainTip() {
                PrefKeys.setRedRainGuide(true);
                redRainTipLayout.setVisibility(View.GONE);
            }

            @Override
            public void onClick() {
                EventBus.getDefault().post(new TabSwitchEvent(1));
                // A click while the tip is showing counts as seeing the guide, so it will not
                // appear again.
                if (redRainTipLayout.getVisibility() == View.VISIBLE) {
                    PrefKeys.setRedRainGuide(true);
                    redRainTipLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPositionChanged() {
                // Keeps the tip attached to the rain widget while the widget moves.
                updateTipPosition();
            }
        });
        danmuController = new DanmakuManager(getActivity());
        // The danmaku view is prepared before it is registered with the controller.
        danmuView.prepare();
        danmuController.register(danmuView);
        // First danmaku tick after 3 s; handler case MSG_START_RAIN then reschedules every 10 s.
        handler.sendEmptyMessageDelayed(MSG_START_RAIN, 3000L);
        boolean isAdOpen = TaskService.getInstance()
                .isVivoOppoChannel();
        // The rain widget is hidden whenever the channel check returns true; showAdDialog applies
        // the same check to skip interstitial ads.
        redRainLayout.setVisibility(isAdOpen ? View.GONE : View.VISIBLE);
        boolean publishOpen = TaskService.getInstance().isPublishEnabled();
        publishText.setVisibility(publishOpen ? View.VISIBLE : View.GONE);
        // Danmaku start visible, matching the initial danmuEnabled value of true.
        setDanmakuVisible(true);
    }

    @Override
    public void initView() {
        // Subscribes this fragment to the EventBus so the @Subscribe methods below receive login,
        // logout and gold change events.
        EventBus.getDefault().register(this);
        redRainLayout = getView().findViewById(R.id.red_rain_layout);
        pendantLayout = getView().findViewById(R.id.pendant_layout);
        redRainTipLayout = getView().findViewById(R.id.red_rain_tip_layout);
        redRainGuideText = getView().findViewById(R.id.tv_red_rain_guide);
        danmuParentView = getView().findViewById(R.id.dpv_broadcast);
        danmuView = getView().findViewById(R.id.danmaku_container_broadcast);
        goldText = getView().findViewById(R.id.tv_gold);
        moneyText = getView().findViewById(R.id.tv_money);
        danmuSwitchIcon = getView().findViewById(R.id.iv_danmu_switch);
        loadingView = getView().findViewById(R.id.loading_view);
        statusLayout = getView().findViewById(R.id.status_layout);
        publishText = getView().findViewById(R.id.tv_publish);
        // Debug builds show a toast with the DP SDK start state and the ad flag, which
        // initSdkAndLoad uses to pick its path.
        if (com.bytedance.sdk.commonsdk.biz.proguard.app.AppConfig.isDebug()) {
            ToastUtils.showLong(new StringBuilder("isStartSuccess = ").append(DPSdk.isStartSuccess())
                    .append(" isInitDPSDK = ").append(AdSdkInitializer.isAdEnabled()).toString());
        }

        redRainGuideText.setText(TaskService.getInstance().getSensitiveConfig().sensitive.ai_go_withdraw);
        // Only the first branch of initSdkAndLoad builds the widget synchronously; the other
        // branches build it from SDK callbacks, so the next check may find no widget yet.
        initSdkAndLoad();
        if (hasDrawWidget()) {
            // The 10 s periodic dialog check is scheduled only if the widget already exists at
            // this point; the handler case then reschedules itself.
            handler.sendEmptyMessageDelayed(MSG_CHECK_DIALOG, 10000L);
        }
        // Registers the three views that onClick handles.
        setOnClickListener(R.id.layout_gold, R.id.iv_danmu_switch, R.id.tv_publish);
    }

    /**
     * Returns early when the fragment is no longer added. Otherwise it builds the draw params with
     * feed and ad listeners and creates the widget only if none exists yet.
     */
    public final void initDrawWidget() {
        if (!isAdded()) {
            return;
        }
        DPWidgetDrawParams params = DPWidgetDrawParams.obtain()
                .hideClose(true, null)
                .listener(new IDPDrawListener() {
                    @Override
                    public void onDPClickLike(boolean isLike, Map<String, Object> extraInfo) {
                        super.onDPClickLike(isLike, extraInfo);
                        // Liking a video while logged out opens the login screen; the like itself
                        // is still passed to the super implementation first.
                        if (!AppInfo.getInstance().isLoggedIn()) {
                            QqChatLauncher.openLogin();
                        }
                    }

                    @Override
                    public void onDPClose() {
                        super.onDPClose();
                    }

                    @Override
                    public void onDPVideoCompletion(Map<String, Object> extraInfo) {
                        super.onDPVideoCompletion(extraInfo);
                        // Completion, over and pause stop the rain, and play or continue restart
                        // it, so rain time follows actual video playback.
                        redRainShowing = false;
                        pauseRedRain();
                    }

                    @Override
                    public void onDPVideoContinue(Map<String, Object> extraInfo) {
                        super.onDPVideoContinue(extraInfo);
                        // Continue and play both mark the video as showing, so reward results can
                        // be drawn on the rain layout again.
                        redRainShowing = true;
                        resumeRedRain();
                    }

                    @Override
                    public void onDPVideoOver(Map<String, Object> extraInfo) {
                        super.onDPVideoOver(extraInfo);
                        redRainShowing = false;
                        pauseRedRain();

                    }

                    @Override
                    public void onDPVideoPause(Map<String, Object> extraInfo) {
                        super.onDPVideoPause(extraInfo);
                        redRainShowing = false;
                        pauseRedRain();
                    }

                    @Override
                    public void onDPVideoPlay(Map<String, Object> extraInfo) {
                        super.onDPVideoPlay(extraInfo);
                        redRainShowing = true;
                        resumeRedRain();
                    }

                    @Override
                    public void onDPPageChange(int position, Map<String, Object> extraInfo) {
                        super.onDPPageChange(position, extraInfo);
                    }

                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> extraInfo) {
                        super.onDPRequestStart(extraInfo);
                    }

                    @Override
                    public void onDPPageStateChanged(DPPageState pageState) {
                        super.onDPPageStateChanged(pageState);
                    }

                    @Override
                    public void onDPSeekTo(int duration, long position) {
                        super.onDPSeekTo(duration, position);
                    }

                    @Override
                    public void onDPRefreshFinish() {
                        super.onDPRefreshFinish();
                    }

                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> data) {
                        super.onDPRequestSuccess(data);
                    }

                    @Override
                    public void onDPRequestFail(int errorCode, String errorMsg, @Nullable Map<String, Object> extraInfo) {
                        super.onDPRequestFail(errorCode, errorMsg, extraInfo);
                    }

                    @Override
                    public void onDPReportResult(boolean isSuccess, Map<String, Object> extraInfo) {
                        super.onDPReportResult(isSuccess, extraInfo);
                    }

                    @Override
                    public void onDPClickComment(Map<String, Object> extraInfo) {
                        super.onDPClickComment(extraInfo);
                    }

                    @Override
                    public void onDPClickShare(Map<String, Object> extraInfo) {
                        super.onDPClickShare(extraInfo);
                    }

                    @Override
                    public void onDPClickAvatar(Map<String, Object> extraInfo) {
                        super.onDPClickAvatar(extraInfo);
                    }

                    @Override
                    public void onDPClickAuthorName(Map<String, Object> extraInfo) {
                        super.onDPClickAuthorName(extraInfo);
                    }

                    @Override
                    public void onDPListDataChange(Map<String, Object> extraInfo) {
                        super.onDPListDataChange(extraInfo);
                    }

                }).adListener(new IDPAdListener() {
                    @Override
                    public void onDPAdRequest(Map<String, Object> extraInfo) {
                        super.onDPAdRequest(extraInfo);
                    }

                    @Override
                    public void onDPAdRequestSuccess(Map<String, Object> extraInfo) {
                        super.onDPAdRequestSuccess(extraInfo);
                    }

                    @Override
                    public void onDPAdRequestFail(int errorCode, String errorMsg, Map<String, Object> extraInfo) {
                        super.onDPAdRequestFail(errorCode, errorMsg, extraInfo);
                    }

                    @Override
                    public void onDPAdShow(Map<String, Object> extraInfo) {
                        super.onDPAdShow(extraInfo);
                    }

                    @Override
                    public void onDPAdClicked(Map<String, Object> extraInfo) {
                        super.onDPAdClicked(extraInfo);
                    }

                    @Override
                    public void onDPAdPlayPause(Map<String, Object> extraInfo) {
                        super.onDPAdPlayPause(extraInfo);
                    }

                    @Override
                    public void onDPAdPlayContinue(Map<String, Object> extraInfo) {
                        super.onDPAdPlayContinue(extraInfo);
                    }

                    @Override
                    public void onDPAdPlayStart(Map<String, Object> extraInfo) {
                        super.onDPAdPlayStart(extraInfo);
                    }

                    @Override
                    public void onDPAdPlayComplete(Map<String, Object> extraInfo) {
                        super.onDPAdPlayComplete(extraInfo);
                    }

                    @Override
                    public void onDPAdFillFail(Map<String, Object> extraInfo) {
                        super.onDPAdFillFail(extraInfo);
                    }
                })
                .drawChannelType(1)
                .drawContentType(1)
                .titleTopMargin(36)
                .hideFollow(false)
                .hideChannelName(true)
                .showGuide(false);
        // The builder chain always yields params here; the null check on drawWidget stops repeated
        // calls, from retry or an SDK restart, from replacing a widget that is already attached.
        if (drawWidget == null && params != null) {
            drawWidget = DPSdk.factory().createDraw(params);
        }
    }

    /**
     * Picks one of three start paths based on how far SDK start-up has got; every path ends in
     * attachDrawFragment, either directly or from a callback.
     */
    public final void initSdkAndLoad() {
        // Both SDKs already started: build the widget and attach it synchronously.
        if (DPSdk.isStartSuccess() && AdSdkInitializer.isAdEnabled()) {
            initDrawWidget();
            attachDrawFragment();
        } else {
            // The ad SDK is ready but the DP SDK is not started or not marked enabled: start only
            // the DP SDK.
            boolean isSdkReady = TTAdSdk.isSdkReady();
            if (isSdkReady) {
                startDpSdk();
            } else {
                // Clears the initialised flag before a fresh ad SDK start; the success and failure
                // callbacks hop to the UI thread because they touch views and fragments.
                AdSdkInitializer.setInitialized(false);
                AdSdkInitializer.startSdk(Utils.getApp(), new TTAdSdk.Callback() {

                    @Override
                    public void success() {
                        ThreadUtils.runOnUiThread(() -> {
                            startDpSdk();
                        });
                    }

                    @Override
                    public void fail(int code, String msg) {
                        if (com.bytedance.sdk.commonsdk.biz.proguard.app.AppConfig.isDebug()) {
                            ToastUtils.showShort("isInitDPSDK init fail code = " + code + " msg = " + msg);
                        } else {
                            ToastUtils.showShort(R.string.tt_video_init_error_tip);
                        }
                        // After a failed start, attachDrawFragment shows the error layout with
                        // retry if no widget exists from an earlier attempt.
                        ThreadUtils.runOnUiThread(() -> {
                            attachDrawFragment();
                        });
                    }
                });
            }
        }
    }

    /**
     * 启动widget的sdk
     */
    public final void startDpSdk() {
        // Application.initDpSdk runs before DPSdk.start; the start result goes to onDpSdkStarted.
        Application.initDpSdk();
        DPSdk.start((isSuccess, message) -> {
            onDpSdkStarted(isSuccess, message);
        });
    }

    private void onDpSdkStarted(boolean isSuccess, String message) {
        if (com.bytedance.sdk.commonsdk.biz.proguard.app.AppConfig.isDebug()) {
            ToastUtils.showLong("DPSdk reStart isSuccess = " + isSuccess + " message = " + message + " TTAdSdk isInitSuccess = " + TTAdSdk.isInitSuccess());
        }
        // Stores the start result so the next initSdkAndLoad call can take the direct path when it
        // succeeded.
        AdSdkInitializer.setAdEnabled(isSuccess);
        if (isSuccess) {
            initDrawWidget();
        }
        // Runs on failure too, so a failed start with no widget shows the error layout.
        attachDrawFragment();
    }

    /**
     * 添加视频页面到fragment中
     */
    public final void attachDrawFragment() {
        // Skips fragment transactions once the fragment is detached, as SDK callbacks can arrive
        // later.
        if (!isAdded()) {
            return;
        }
        if (drawWidget != null) {
            // The widget's fragment goes into fl_container through the child fragment manager,
            // which is why several lifecycle calls below are forwarded to it by hand.
            FragmentHelper.addFragment(getChildFragmentManager(), drawWidget.getFragment(), R.id.fl_container);
            // Inside this branch hasDrawWidget is always true, so the pendant is shown and the red
            // rain tab preference is set each time.
            pendantLayout.setVisibility(hasDrawWidget() ? View.VISIBLE : View.GONE);
            if (hasDrawWidget()) {
                PrefKeys.setShowDpRedRainTab(true);
            }
            showContent();
        } else {
            // Without a widget the error layout's retry runs retryLoad.
            showError(this::retryLoad);
        }
    }

    /**
     * Retries the full start sequence only when the network is connected; otherwise it shows a
     * network error toast and leaves the error layout as it is.
     */
    private void retryLoad(StatusLayout layout) {
        if (NetworkUtils.isConnected()) {
            initSdkAndLoad();
        } else {
            // 网络连接失败
            ToastUtils.showShort(R.string.common_network_error);
        }
    }

    public boolean hasDrawWidget() {
        return drawWidget != null;
    }

    @Override
    public void showError(StatusLayout.RetryListener retryListener) {
        StatusView.super.showError(retryListener);
    }

    @Override
    public void showEmpty(StatusLayout.RetryListener retryListener) {
        StatusView.super.showEmpty(retryListener);
    }

    @Override
    public void showLoading(int retryRes) {
        StatusView.super.showLoading(retryRes);
    }

    @Override
    public void showEmpty() {
        showEmpty(null);
    }

    /**
     * Supplies the layout that the StatusView default methods above act on; it is null until
     * initView binds it.
     */
    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void showLayout(Drawable drawable, CharSequence hint, StatusLayout.RetryListener retryListener) {
        StatusView.super.showLayout(drawable, hint, retryListener);
    }

    @Override
    public void showLayout(int drawableId, int stringId, StatusLayout.RetryListener retryListener) {
        StatusView.super.showLayout(drawableId, stringId, retryListener);
    }

    @Override
    public void showLoading() {
        StatusView.super.showLoading();
    }

    @Override
    public void showContent() {
        StatusView.super.showContent();
    }

    @Override
    public void onClick(View view) {
        // The three ids match those registered in initView.
        if (view.getId() == R.id.layout_gold) {
            QqChatLauncher.openWithdraw();
        } else if (view.getId() == R.id.iv_danmu_switch) {
            // Each tap flips the flag, then updates the icon and the danmaku view's visibility to
            // match.
            danmuEnabled = !danmuEnabled;
            danmuSwitchIcon.setImageResource(danmuEnabled ? R.drawable.ic_danmu_open : R.drawable.ic_danmu_close);
            setDanmakuVisible(danmuEnabled);
        } else if (view.getId() == R.id.tv_publish) {
            QqChatLauncher.openPublish();
        }
    }

    public void setCallback(HomeVideoListener callback) {
        this.callback = callback;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden changes, resume, pause and visibility hints are forwarded to the widget's child
        // fragment so playback follows this fragment.
        if (drawWidget != null && drawWidget.getFragment() != null) {
            drawWidget.getFragment().onHiddenChanged(hidden);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (drawWidget != null && drawWidget.getFragment() != null) {
            drawWidget.getFragment().onResume();
        }

        // resumedOnce becomes false only in onStop when the app has left the foreground, so this
        // block runs on return from the background, not on every resume.
        if (!resumedOnce) {
            resumedOnce = true;
            // Re-enables the reward ad manager that onStop disabled, but only if no ad pause is
            // active, a widget exists, the manager is still disabled and no floating window is
            // found for the activity.
            if (!watchTogetherPaused && hasDrawWidget()
                    && !AdRewardManager.getInstance().isEnabled() && !FloatWindowHelper.checker.hasFloatWindowByToken(getActivity())) {
                AdRewardManager.getInstance().setEnabled(true);
            }
        }

        // The gold balance is refreshed on every resume.
        loadGoldBalance();
    }

    public final void loadGoldBalance() {
        // The request uses the base class's requestKey, which onDestroy cancels. Errors are
        // ignored, so the displayed balance stays unchanged.
        RewardService.getInstance().getWallet(requestKey, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) return;
                // 获取信息成功
                Result result = JsonUtils.parseResult(data,
                        GameUserInfo.class);
                // On a valid response the gold count animates to the new total, and the money text
                // shows "≈" plus the formatted amount plus "元".
                if (result.isOk() && result.data != null) {
                    animateGoldTo(((GameUserInfo) result.data).totalGoldNum);
                    moneyText.setText(new StringBuilder("≈")
                            .append(DeviceCheckUtils.formatAmount(((GameUserInfo) result.data).totalGoldNum))
                            .append("元")
                            .toString());
                }
            }

            @Override
            public void onError(ErrorInfo error) {

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks a real trip to the background for onResume; stopping while the app is still in the
        // foreground keeps resumedOnce as it was.
        if (!com.blankj.utilcode.util.AppUtils.isAppForeground()) {
            resumedOnce = false;
        }
        // The reward ad manager is disabled on every stop; onResume re-enables it only after a
        // background trip.
        AdRewardManager.getInstance().setEnabled(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (drawWidget != null && drawWidget.getFragment() != null) {
            drawWidget.getFragment().onPause();
        }
        // Rain stops on pause even if the video callbacks do not report a pause.
        pauseRedRain();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (drawWidget != null && drawWidget.getFragment() != null) {
            drawWidget.getFragment().setUserVisibleHint(isVisibleToUser);
        }
    }

    public void pauseRedRain() {
        if (null != redRainLayout) {
            redRainLayout.pause();
        }
    }

    @NonNull
    @Override
    public com.gyf.immersionbar.ImmersionBar createStatusBarConfig() {
        // Hides the navigation bar on top of the base status bar setup.
        return super.createStatusBarConfig().hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_NAVIGATION_BAR);
    }

    public void resumeRedRain() {
        if (null != redRainLayout) {
            redRainLayout.resume();
        }
    }

    @Override
    public void onDestroy() {
        // The danmaku controller is released before super.onDestroy; the rest of the cleanup runs
        // after it.
        if (null != danmuController) {
            danmuController.release();
            danmuController = null;
        }
        super.onDestroy();
        if (null != redRainLayout) {
            redRainLayout.release();
        }
        // Cancels the wallet, red rain and reward requests that share requestKey, so their
        // callbacks do not touch views that are gone.
        RewardService.getInstance().cancelRequest(requestKey);
        if (null != handler) {
            // Removes every pending MSG_* so no delayed tick, check or timeout runs after destroy.
            handler.removeCallbacksAndMessages(null);
        }
        if (null != loadingView) {
            loadingView.stop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginEvent event) {
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) return;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitLoginEvent(LogoutEvent event) {
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) return;
    }

    /**
     * Any gold change posted on the bus triggers a fresh balance request, but only while the
     * activity is alive and the fragment is added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddGoldEvent(GoldChangedEvent event) {
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) return;
        if (!isAdded()) return;
        loadGoldBalance();
    }

    /**
     * Posts the finished rain round to the server; doubleReward is passed through to the request
     * and to the result display.
     */
    public final void requestRedRainReward(boolean doubleReward) {
        long timestamp = System.currentTimeMillis();
        // The sign is a random UUID, an underscore and the same millisecond timestamp sent as a
        // separate argument, giving a new value for each call.
        String sign = UUID.randomUUID().toString() + "_" + timestamp;
        RewardService.getInstance()
                .addRedRainGold("0", sign, timestamp, doubleReward, requestKey, new NetCallBack<String>() {

                    @Override
                    public void onSuccess(String data) {
                        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) return;
                        // The rain counter increases on every response that reaches onSuccess,
                        // before isOk is checked; MSG_TICK uses it to space out reward dialogs.
                        PrefKeys.incrementRedRainCount();
                        // 获取信息成功
                        Result result = JsonUtils.parseResult(data,
                                GameUserInfo.class);
                        if (result.isOk() && result.data != null) {
                            // Keeps the jump scheme from this response for the next reward guide
                            // dialog.
                            jumpScheme = result.jumpScheme;
                            if (redRainLayout != null && redRainShowing) {
                                redRainLayout.showResult(doubleReward,
                                        ((GameUserInfo) result.data).currentGold);
                            }
                            // 红包领取结束
                            redRainPending = false;
                            // The extra danmaku message is added only while the fragment is
                            // visible.
                            if (isVisible()) {
                                addDanmakuMessage();
                            }

                            loadGoldBalance();
                        } else {
                            if (redRainLayout != null && redRainShowing) {
                                // A failed result shows zero gold on the rain layout, plus the
                                // server's message as a toast.
                                redRainLayout.showResult(doubleReward, 0);
                            }
                            ToastUtils.showShort(result.message);
                        }
                        // 网络返回后3秒开始下一次计时
                        handler.sendEmptyMessageDelayed(MSG_TICK, 3000L);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (redRainLayout != null && redRainShowing) {
                            redRainLayout.showResult(doubleReward, 0);
                        }
                    }
                });
    }

    /**
     * @param targetMoney 从当前值平顺过渡到这个值
     */
    public final void animateGoldTo(int targetMoney) {
        String oldStr = goldText.getText().toString();
        int oldV;
        try {
            oldV = Integer.parseInt(oldStr);
        } catch (Exception e) {
            e.printStackTrace();
            oldV = 0;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(oldV, targetMoney);
        valueAnimator.setDuration(600L);
        valueAnimator.addUpdateListener(valueAnimator2 -> {
            updateGoldText(valueAnimator2);
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }
        });
        valueAnimator.start();
    }

    private void updateGoldText(ValueAnimator animation) {
        // 这里获取到的是根据我们的设置，随着动画的执行渐变的数值
        int value = (Integer) animation.getAnimatedValue();
        // Animation frames arriving after the activity is gone are dropped, not written to the
        // view.
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        goldText.setText(String.valueOf(value));
    }


    /**
     * Builds one type 1, level 2 danmaku entry with a random sender, amount and colour from
     * DanmakuManager and a fixed tag, then sends it.
     */
    public final void addDanmakuMessage() {
        DanmakuEntity danmakuItemBean = new DanmakuEntity();
        danmakuItemBean.type = 1;
        danmakuItemBean.sender = DanmakuManager.randomSender();
        danmakuItemBean.text = DanmakuManager.randomAmount();
        danmakuItemBean.level = 2;
        danmakuItemBean.textColor = DanmakuManager.randomColor();
        danmakuItemBean.tag = "答题就来乐答";
        sendDanmaku(danmakuItemBean);
    }

    public final void sendDanmaku(DanmakuEntity danmakuItemBean) {
        if (null != danmuController) {
            // The second argument is always true for messages sent from this class.
            danmuController.show(danmakuItemBean, true);
        }
    }

    public final void setDanmakuVisible(boolean visible) {
        // Does nothing before initView binds the view.
        if (null != danmuView) {
            danmuView.switchDanmu(visible);
        }
    }

    /**
     * Built on the looper of the thread that constructs the fragment; every delayed message in
     * this class goes through this handler.
     */
    public Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TICK:
                    // Shows the guide dialog when the stored rain count is a multiple of the
                    // configured interval; with an interval of 3, counts 3, 6 and 9 show it and
                    // the others do not.
                    if (PrefKeys.getRedRainCount() % TaskService.getInstance().getRedRainRewardAdInterval() == 0) {
                        showRewardDialog();
                    }
                    break;
                case MSG_CHECK_DIALOG:
                    // Stops rescheduling for good once the activity is no longer alive.
                    if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) {
                        return;
                    }
                    // Reschedules every 10 s while the activity lives, whether or not the fragment
                    // is visible.
                    handler.sendEmptyMessageDelayed(MSG_CHECK_DIALOG, 10000L);
                    boolean isPageShowing = DialogManager.getInstance(getActivity())
                            .isEmpty() && isVisible();
                    // The accessibility risk check runs only when no dialog is queued, the page is
                    // visible and no rain is in progress.
                    if (isPageShowing && !redRainLayout.isRaining()) {
                        TaskService.getInstance().hasRiskAccessibilityPlugin(getActivity());
                    }
                    break;
                case MSG_START_RAIN:
                    redRainCount++;
                    addDanmakuMessage();
                    // Reschedules 10 s later only while visible, before the first reward and under
                    // 20 ticks; ticks 1 to 19 reschedule and tick 20 does not. A tick that finds
                    // the fragment hidden ends the loop, and initData is the only other place that
                    // starts it.
                    if (isVisible() && redRainPending && redRainCount < 20) {
                        handler.sendEmptyMessageDelayed(MSG_START_RAIN, 10000L);
                    }
                    break;
                case MSG_LOADING_TIMEOUT:
                    // Ends the loading animation started by refreshFeed, if the fragment is still
                    // added.
                    if (isAdded() && loadingView != null) {
                        loadingView.stop();
                        loadingView.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void refreshFeed() {
        // A pending MSG_LOADING_TIMEOUT marks a refresh in progress, so a second call within 2 s
        // is ignored.
        if (null != drawWidget && !handler.hasMessages(MSG_LOADING_TIMEOUT)) {
            drawWidget.refresh();
            loadingView.setVisibility(View.VISIBLE);
            loadingView.start();
            // The loading view is hidden by the handler after 2 s, whether or not the feed has
            // finished refreshing.
            handler.sendEmptyMessageDelayed(MSG_LOADING_TIMEOUT, 2000L);
        }
    }

    public final void showAdDialog() {
        boolean isAdOpen = TaskService.getInstance()
                .isVivoOppoChannel();
        // Returns at once when the channel check returns true, the same flag that hides the rain
        // widget.
        if (isAdOpen) return;
        AdRewardManager.getInstance().loadAd(getActivity(), new AdRewardManager.AdCallback() {
            @Override
            public void onAdShow() {
                // The pause flag is set while the ad shows, so onResume does not re-enable the
                // reward ad manager in that time; closing the ad clears it and resumes the feed.
                watchTogetherPaused = true;
                if (drawWidget != null) {
                    drawWidget.pauseForWatchTogether();
                }
            }

            @Override
            public void onAdClose() {
                watchTogetherPaused = false;
                if (drawWidget != null) {
                    drawWidget.resumeForWatchTogether();
                }
            }

            @Override
            public void onError() {
                // On an ad error the feed pauses and, after 400 ms, an AdDrawDialog is shown
                // through the DialogManager queue.
                if (drawWidget != null) {
                    drawWidget.pauseForWatchTogether();
                }
                postDelayed(this::showDialog, 400L);
            }

            private void showDialog() {
                DialogManager manager = DialogManager.getInstance(getActivity());
                BaseDialog.Builder builder = new AdDrawDialog.Builder(getActivity(), this::onDialogConfirmed);
                BaseDialog.OnDismissListener dismissListener = this::onDialogClosed;
                builder.dismissListeners.add(dismissListener);
                manager.show(builder.create());
            }

            // Dismissing the dialog clears the pause flag; only confirming resumes the feed.
            private void onDialogClosed(BaseDialog baseDialog) {
                watchTogetherPaused = false;
            }

            private void onDialogConfirmed(BaseDialog baseDialog) {
                if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) return;
                // Confirm dismisses the dialog through the manager before resuming the feed, as
                // long as the activity is still alive.
                DialogManager.getInstance(getActivity()).dismiss(baseDialog);
                if (drawWidget != null) {
                    drawWidget.resumeForWatchTogether();
                }
            }
        });
    }

    public final void showRewardDialog() {
        // The accessibility risk check runs only when no rain is in progress, the same condition
        // as in the periodic dialog check.
        boolean isRaining = redRainLayout.isRaining();
        if (!isRaining) {
            TaskService.getInstance().hasRiskAccessibilityPlugin(getActivity());
        }
        BaseDialog dialog = new RewardGuideDialog.RewardGuideDialogBuilder(getActivity(), jumpScheme, new RewardGuideDialog.RewardGuideListener() {
            @Override
            public void onSecondaryClick() {
                // Every secondary click increases a stored counter; with an interval of 2, the
                // 2nd, 4th and so on open an interstitial ad.
                PrefKeys.incrementRedRainInterval();
                int adMinutes = TaskService.getInstance()
                        .getShowInteractionAdInterval();
                if (PrefKeys.getRedRainInterval() % adMinutes == 0) {
                    showAdDialog();
                }
            }

            @Override
            public void onPrimaryClick() {
                // The primary action starts the rewarded ad flow.
                requestGoldReward();
            }

            @Override
            public void onShow() {
                // Rain pauses while the guide dialog is on screen.
                pauseRedRain();
            }
        }).create();
        // Shown through the DialogManager queue, which the periodic dialog check reads with
        // isEmpty.
        DialogManager.getInstance(getActivity()).show(dialog);
    }

    /**
     * Loads a rewarded ad and, once it closes, submits the result with the ad source, id and
     * reward flag, using requestKey so onDestroy can cancel it.
     */
    public final void requestGoldReward() {
        RewardAdManager.getInstance()
                .requestRewardAd(getActivity(), new RewardAdManager.AdCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onError(String code) {
                        ToastUtils.showShort(R.string.please_try_again);
                    }

                    @Override
                    public void onRewardClose(int countType, String source, String adId, boolean hasReward, long l) {
                        RewardService.getInstance()
                                .submitDoubleReward(source, adId, requestKey, hasReward, l, new NetCallBack<String>() {
                                    @Override
                                    public void onSuccess(String data) {
                                        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) return;
                                        // 获取信息成功
                                        Result result = JsonUtils.parseResult(data,
                                                GameUserInfo.class);
                                        // On success the stored counter increases and a reward
                                        // dialog shows the gold earned.
                                        if (result.isOk() && result.data != null) {
                                            PrefKeys.incrementCraveUpGold();
                                            int currentGold = ((GameUserInfo) result.data).currentGold;
                                            new RewardDialog.RewardDialogBuilder(getActivity(), StringUtils.getString(R.string.reward_gold_tip, currentGold)).show();
                                            // Amounts under 100 add an extra toast with text from
                                            // the sensitive config.
                                            if (currentGold < 100) {
                                                ToastUtils.showShort(TaskService.getInstance().getSensitiveConfig().sensitive.ai_less_tip);
                                            }
                                        } else if (ApiStatus.needLogin(result.code)) {
                                            // 登录态已过期
                                            AppInfo.getInstance()
                                                    .logout();
                                            QqChatLauncher.openLogin();
                                        } else {
                                            ToastUtils.showShort(result.message);
                                        }
                                    }

                                    @Override
                                    public void onError(ErrorInfo error) {
                                        ToastUtils.showShort(R.string.common_network_error);
                                    }
                                });
                    }

                    @Override
                    public void onRewardResult(boolean b) {
                    }
                });
    }

    /**
     * Aligns the tip with the rain widget, but only while the tip is visible.
     */
    public final void updateTipPosition() {
        if (redRainTipLayout.getVisibility() == View.VISIBLE) {
            // If the tip would run past the right edge of the screen, it is right-aligned with the
            // widget instead. Example: screen 1080, tip width 400, widget x 800 and width 150
            // gives 1200 >= 1080, so the tip x is 800 - 400 + 150 = 550.
            if (redRainTipLayout.getWidth() + (int) redRainLayout.getX() >= ScreenUtils.getScreenWidth()) {
                redRainTipLayout.setX((int) redRainLayout.getX() - redRainTipLayout.getWidth() + redRainLayout.getWidth());
            } else {
                // When it fits, the tip's left edge matches the widget's, and both branches share
                // the widget's y.
                redRainTipLayout.setX(redRainLayout.getX());
            }
            redRainTipLayout.setY(redRainLayout.getY());
        }
    }
}
