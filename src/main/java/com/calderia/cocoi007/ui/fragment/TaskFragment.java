/*
 * Task screen that shows the user's gold balance, a daily-task list and a carve-up button, and
 * keeps them current through network callbacks and EventBus events. initView binds the views, then
 * initData registers for events, sets up the task list and fetches sign-in info and tasks, or
 * shows a retry error when offline. Network callbacks are tagged with requestKey, check that the
 * activity is still alive before touching views, and are cancelled by that key in onDestroy.
 * Rewarded ads go through runWithAd, which reports the finished ad, updates the gold views and
 * only then runs the caller's follow-up step.
 */
package com.calderia.cocoi007.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Debug;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.SignInRewardDialogs;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.NewUserRewardDialogs;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.CustomToastDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.AdDrawDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.RewardDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.DeviceCheckUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.FloatWindowHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.status.StatusView;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial.RewardAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial.AdRewardManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.TipUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ListUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.SignInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.GameUserInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.MenuItem;
import com.bytedance.sdk.commonsdk.biz.proguard.event.TabSwitchEvent;
import com.bytedance.sdk.commonsdk.biz.proguard.event.PaySuccessEvent;
import com.bytedance.sdk.commonsdk.biz.proguard.event.GoldChangedEvent;
import com.bytedance.sdk.commonsdk.biz.proguard.event.LoginEvent;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TaskService;
import com.bytedance.sdk.commonsdk.biz.proguard.task.AppInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.json.ApiStatus;
import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.NetCallBack;
import com.bytedance.sdk.commonsdk.biz.proguard.error.ErrorInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardService;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.QqChatLauncher;
import com.doudou.base.BaseDialog;
import com.doudou.widget.ticker.TickerView;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.base.BaseAppActivity;
import com.calderia.cocoi007.base.BaseAppFragment;
import com.calderia.cocoi007.http.Result;
import com.calderia.cocoi007.manager.DialogManager;
import com.calderia.cocoi007.ui.adapter.DailyTaskAdapter;
import com.calderia.cocoi007.widget.StatusLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskFragment extends BaseAppFragment<BaseAppActivity> implements StatusView {

    public static final String TAG = "TaskFragment";
    public TextView titleView;
    public TextView moneyView;
    public TickerView coinNumView;
    public TickerView myGoldView;
    public TickerView myAmountView;
    public RelativeLayout myGoldLayout;
    public StatusLayout statusLayout;
    public RecyclerView dailyRecycler;
    public ViewGroup dailyLayout;
    public ProgressBar progressBar;
    public ImageView carveUpImage;
    public TextView carveUpTipView;
    /**
     * Starts true. onStop clears it when the whole app leaves the foreground, and the next
     * onResume sets it back and runs the float-window check once.
     */
    public boolean floatWindowChecked = true;
    public DailyTaskAdapter dailyAdapter;

    public static final Integer[] COIN_AMOUNTS = {
            50, 50, 50, 388, 50, 288, 688,
            60, 60, 60, 60, 60, 60, 388,
            80, 80, 80, 80, 80, 80, 688,
            100, 100, 100, 100, 100, 100, 100, 100, 2888
    };

    public static TaskFragment newInstance() {
        TaskFragment fragment = new TaskFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task;
    }

    @NonNull
    @Override
    public com.gyf.immersionbar.ImmersionBar createStatusBarConfig() {
        // Keeps the base status-bar setup and also hides the navigation bar while this fragment is
        // shown.
        return super.createStatusBarConfig()
                .hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_NAVIGATION_BAR);
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return true;
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void showError() {
        // Passes a null retry handler, unlike initData, which passes reloadOnRetry when offline.
        showError(null);
    }

    @Override
    public void initView() {
        // initData uses dailyRecycler and these other views, so these lookups must already have
        // run.
        carveUpTipView = getView().findViewById(R.id.tv_carve_up_tip);
        titleView = getView().findViewById(R.id.tv_title);
        myGoldLayout = getView().findViewById(R.id.rl_my_gold);
        coinNumView = getView().findViewById(R.id.tv_coin_num);
        myGoldView = getView().findViewById(R.id.tv_my_gold);
        myAmountView = getView().findViewById(R.id.tv_my_amount);
        moneyView = getView().findViewById(R.id.tv_money);
        dailyRecycler = getView().findViewById(R.id.recycler_daily);
        dailyLayout = getView().findViewById(R.id.rl_daily);
        carveUpImage = getView().findViewById(R.id.iv_carve_up);
        progressBar = getView().findViewById(R.id.progress_task);
        statusLayout = getView().findViewById(R.id.status_layout);
        // onClick has branches for rl_my_gold, ll_my_gold, iv_carve_up and tv_setting.
        setOnClickListener(R.id.tv_close, R.id.rl_my_gold, R.id.ll_my_gold, R.id.tv_daily_name,
                R.id.iv_carve_up, R.id.tv_setting);
        titleView.setText(TaskService.getInstance().getSensitiveConfig().sensitive.ai_my_gold);
        carveUpTipView.setText(TaskService.getInstance().getSensitiveConfig().sensitive.ai_carve_gold);
    }

    @Override
    public void initData() {
        // Lets the three @Subscribe handlers receive gold, pay and login events on the main
        // thread.
        EventBus.getDefault().register(this);
        TaskService.getInstance().checkTaskSessionDefault();
        // The task list never scrolls by itself. Rows are refreshed one at a time through
        // refreshItem and notifyItemChanged, so change animations are turned off and an updated
        // row is redrawn in place.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        dailyRecycler.setLayoutManager(layoutManager);
        if (dailyRecycler.getItemAnimator() != null && dailyRecycler.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) dailyRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Each tap on a task row arrives as (type, url, tips) and is routed through onTaskAction.
        dailyAdapter = new DailyTaskAdapter((type, url, tips) -> onTaskAction(type, url, tips));
        dailyRecycler.setAdapter(dailyAdapter);
        // Sign-in info is fetched only when logged in. Its callbacks always call fetchTotalGold,
        // so the balance also loads through this path.
        if (AppInfo.getInstance().isLoggedIn()) {
            fetchSignInfo();
        }
        // When offline, the task list is not requested and the error layout gets reloadOnRetry as
        // its retry handler.
        if (NetworkUtils.isConnected()) {
            fetchDailyTasks();
            showContent();
        } else {
            showError(layout -> reloadOnRetry(layout));
        }
        // The script-tip check runs 2000 ms later, whether or not the network is up.
        postDelayed(() -> showAiScriptTip(), 2000);
    }

    /**
     * Redoes the work skipped while offline: gold-area visibility, task list, and the balance when
     * logged in. It calls fetchTotalGold directly instead of fetchSignInfo. With no connection it
     * only toasts and leaves the error view up.
     */
    private void reloadOnRetry(StatusLayout layout) {
        if (NetworkUtils.isConnected()) {
            updateMyGoldVisibility();
            fetchDailyTasks();
            if (AppInfo.getInstance().isLoggedIn()) {
                fetchTotalGold();
            }
            showContent();
        } else {
            ToastUtils.showShort(R.string.common_network_error);
        }
    }

    private void showAiScriptTip() {
        Context context = this.getContext();
        // When the check is positive, the tip dialog is shown and reported; when it is negative,
        // nothing happens.
        if (TaskService.getInstance().hasRiskAccessibilityPlugin(context)) {
            new CustomToastDialog.CustomToastDialogBuilder(getActivity(), TaskService.getInstance().getSensitiveConfig().sensitive.ai_script_tip).show();
            RewardService.getInstance().reportScriptTip();
        }
    }

    /**
     * Action codes: 1 plays an ad, then counts a watch step. 3 handles the treasure. 4 posts
     * TabSwitchEvent(0). 5 does nothing. Every other code, including 2, shows the optional tip
     * and then dispatches the url.
     */
    private void onTaskAction(int type, String url, String tips) {
        if (type == 1) {
            // The watch step is counted only after runWithAd gets a successful reward reply,
            // because that is the only path that runs its callback.
            runWithAd(() -> reportTaskStep(type));
        } else if (type == 3) {
            // When the treasure time is up, an ad is run and the open time is then saved.
            // Otherwise the remaining milliseconds are truncated to whole seconds, so 4500 ms
            // shows count 4 and 999 ms shows 0. A remaining time of exactly 0 shows nothing.
            if (TaskService.getInstance().isTreasureTimeUp()) {
                runWithAd(() -> recordCarveUpTime());
            } else {
                long time = TaskService.getInstance().getTreasureRemainingTime();
                if (time != 0) {
                    int count = (int) (time / 1000L);
                    showToast(TaskService.getInstance().formatCount(count) + "秒后可领取");
                }
            }

        } else if (type == 4) {
            EventBus.getDefault().post(new TabSwitchEvent(0));
        } else if (type != 5) {
            if (!TextUtils.isEmpty(tips)) {
                TipUtils.show(tips);
            }
            SchemeDispatcher.getOrCreate().dispatchUrl(url);

        }
    }

    /**
     * The only call site, in onTaskAction, passes type 1, so the stored count and the refreshed
     * row are those for code 1.
     */
    private void reportTaskStep(int configType) {
        PrefKeys.incrementWatchAdCount(configType);
        dailyAdapter.refreshItem(configType);
    }

    // ==================== 信息获取方法 ====================

    /**
     * 根据登录状态显示或隐藏我的金币区域
     */
    public final void updateMyGoldVisibility() {
        boolean isLoggedIn = AppInfo.getInstance().isLoggedIn(); // 是否已登录
        // INVISIBLE keeps the area's space, so the layout around it does not shift when the login
        // state changes.
        myGoldLayout.setVisibility(isLoggedIn ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 获取签到信息
     */
    public final void fetchSignInfo() {
        // requestKey tags the request so that onDestroy can cancel it.
        RewardService.getInstance().signIn(requestKey, new NetCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) {
                    return;
                }
                Result<SignInfo> result = JsonUtils.parseResult(json, SignInfo.class);
                if (result.isOk() && result.data != null) {
                    // The dialog is shown only when the user is unsigned and TaskService has no
                    // pending sync. The flag is set right after, so later replies do not show it
                    // again while it stays true. The dialog's action runs runWithAd with no
                    // follow-up callback.
                    if (result.data.isSigned) {
                        // 已签到，无需处理
                    } else if (!TaskService.getInstance().isPendingSync()) {
                        // 未签到，弹出签到窗口
                        new SignInRewardDialogs.SignInRewardDialog(getActivity(), result.data.signDays, result.data.coins,
                                () -> requestRewardNoCallback()).show();
                        TaskService.getInstance().setPendingSync(true);
                    }
                } else if (ApiStatus.needLogin(result.getCode())) {
                    AppInfo.getInstance().logout();
                    refreshFloatWindow(TaskFragment.this);
                }
                // The balance is refreshed after every reply that arrives while the activity is
                // alive, whether the user is signed, unsigned or logged out, and onError does the
                // same.
                refreshTotalGold(TaskFragment.this);
            }

            private void requestRewardNoCallback() {
                requestReward(TaskFragment.this, null);
            }

            @Override
            public void onError(ErrorInfo e) {
                refreshTotalGold(TaskFragment.this);
            }
        });
    }


    /**
     * 获取任务列表
     */
    public final void fetchDailyTasks() {
        RewardService.getInstance().getTaskDailyList(requestKey, new NetCallBack<String>() {
            @Override
            public void onError(ErrorInfo e) {
                // A failed request hides the whole daily section.
                if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) {
                    getDailyLayout(TaskFragment.this).setVisibility(View.GONE);
                }

            }

            @Override
            public void onSuccess(String json) {
                if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) {
                    Result<List<MenuItem>> result = JsonUtils.parseResultList(json, MenuItem.class);
                    // A failed or empty list hides the section. Otherwise the section is shown and
                    // the adapter is filled, which also hides the progress bar.
                    if (result.isOk() && ListUtils.isNotEmpty(result.data)) {
                        getDailyLayout(TaskFragment.this).setVisibility(View.VISIBLE);
                        updateDailyTasks(TaskFragment.this, result.data);
                    } else {
                        getDailyLayout(TaskFragment.this).setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    /**
     * 获取用户总金币
     */
    public final void fetchTotalGold() {
        RewardService.getInstance().getWallet(requestKey, new NetCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) {
                    return;
                }
                Result<GameUserInfo> result = JsonUtils.parseResult(json, GameUserInfo.class);
                // Only totalGoldNum is used. A failed reply, or an onError, leaves the displayed
                // amounts unchanged.
                if (result.isOk() && result.data != null) {
                    updateGoldAmounts(TaskFragment.this, result.data.totalGoldNum);
                }
            }

            @Override
            public void onError(ErrorInfo e) {

            }
        });
    }

    /**
     * 调试时记录悬浮窗状态，出错时弹出对话框
     */
    public final void checkFloatWindowPermission() {
        if (AppConfig.isDebug()) {
            // The float-window result is only logged, and only in debug builds.
            com.blankj.utilcode.util.LogUtils.e(TAG, " hasFloatWindowByToken = " + FloatWindowHelper.checker.hasFloatWindowByToken(getActivity()));
        }
        // Only onError acts: it opens an AdDrawDialog if the activity is still alive.
        AdRewardManager.getInstance().loadAd(getActivity(), new AdRewardManager.AdCallback() {

            @Override
            public void onAdShow() {

            }

            @Override
            public void onError() {
                if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) {
                    new AdDrawDialog.Builder(getActivity(), null).show();
                }
            }

            @Override
            public void onAdClose() {

            }
        });
    }

    /**
     * 显示土司
     */
    public final void showToast(String msg) {
        // Centers the toast on screen instead of using the default position.
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(msg);
    }

    // ==================== 事件处理 ====================

    @Override
    public void onResume() {
        super.onResume();
        updateMyGoldVisibility();
        // A pending reward saved in preferences is shown once and then reset to 0, so the next
        // resume does not show it again. For example, 30 gold builds ai_task_reward + "30" +
        // ai_gold.
        int gold = PrefKeys.getRewardGoldNum();
        // Runs once after each return to the foreground, and calls the checker only when no reward
        // gold is pending.
        if (!floatWindowChecked) {
            floatWindowChecked = true;
            if (gold == 0) {
                // 检查悬浮窗
                FloatWindowHelper.checker.hasFloatWindowByToken(getActivity());
            }
        }
        if (gold > 0) {
            String content = TaskService.getInstance().getSensitiveConfig().sensitive.ai_task_reward + gold + TaskService.getInstance().getSensitiveConfig().sensitive.ai_gold;
            new RewardDialog.RewardDialogBuilder(getActivity(), content).show();
            PrefKeys.saveRewardGoldNum(0);
        }
        // Only checked when AppConfig.isDebug() is false. The toast is shown before the delayed
        // call.
        if (!AppConfig.isDebug() && (com.blankj.utilcode.util.AppUtils.isAppDebug() || Debug.isDebuggerConnected())) {
            showToast("请勿在调试模式下运行");
            // The app exits 1000 ms after the toast.
            postDelayed(com.blankj.utilcode.util.AppUtils::exitApp, 1000L);
        }
        if (AppInfo.getInstance().isLoggedIn()) {
            fetchTotalGold();
        }
        // 刷新 id 为 1 的任务项
        if (dailyAdapter != null && ListUtils.isNotEmpty(dailyAdapter.getData())) {
            for (int i = 0; i < dailyAdapter.getData().size(); i++) {
                if (dailyAdapter.getData().get(i).id == 1) {
                    dailyAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Switching screens inside the app leaves the flag set. Only leaving the app clears it, so
        // the float-window check is repeated on the next resume.
        if (!com.blankj.utilcode.util.AppUtils.isAppForeground()) {
            floatWindowChecked = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests and ad loads in this class are tagged with requestKey, and these calls cancel and
        // release by that tag.
        RewardService.getInstance().cancelRequest(requestKey);
        AdRewardManager.getInstance().removeAd(requestKey);
        RewardAdManager.getInstance().removeAdsByUuid(requestKey);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddGoldEvent(GoldChangedEvent event) {
        // A gold change anywhere refetches the balance, provided the activity is still alive.
        if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) {
            fetchTotalGold();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent event) {
        if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) {
            // After a payment, both the balance and the task list are refetched.
            fetchTotalGold();
            fetchDailyTasks();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginEvent event) {

        if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) {
            fetchSignInfo();
            fetchDailyTasks();
            // The new-user reward dialog is queued through DialogManager rather than shown
            // directly. The isReportPending flag keeps a second login event from queuing it again.
            // A null event or a reward of 0 or less only triggers the refetches above.
            if (event != null && event.rewardAmount > 0) {
                if (!TaskService.getInstance().isReportPending()) {
                    BaseDialog rewardDialog = new NewUserRewardDialogs.NewUserRewardDialog(getActivity(), event.rewardAmount).create();
                    DialogManager.getInstance(getActivity()).addDialog(rewardDialog);
                    TaskService.getInstance().setReportPending(true);
                }
            }

        }
    }

    @Override
    public void onClick(View view) {
        // The gold area opens the withdraw screen only when logged in; otherwise the tap is
        // ignored.
        if (view.getId() == R.id.rl_my_gold || view.getId() == R.id.ll_my_gold) {
            if (AppInfo.getInstance().isLoggedIn()) {
                QqChatLauncher.openWithdraw();
            }
        } else if (view.getId() == R.id.iv_carve_up) {
            // A stored count of 0, 1 or 2 allows the ad. carveUp runs only after a successful
            // reward reply, so after the third success the count is 3 and further taps show
            // today_carve_up.
            if (PrefKeys.getCraveUpGold() < 3) {
                runWithAd(() -> carveUp());
            } else {
                showToast(getString(R.string.today_carve_up));
            }
        } else if (view.getId() == R.id.tv_setting) {
            QqChatLauncher.openSetting();
        }
    }

    /**
     * 显示金币数量
     */
    public final void showGoldAmounts(int totalGold) {
        // All four views show the same total: two as the raw gold count and two as the value from
        // formatAmount, one of those with the "约…元" wording.
        coinNumView.setText("" + totalGold);
        moneyView.setText("约" + DeviceCheckUtils.formatAmount(totalGold) + "元");
        myGoldView.setText(String.valueOf(totalGold));
        myAmountView.setText(DeviceCheckUtils.formatAmount(totalGold));
    }

    public final void showDailyTasks(List<MenuItem> data) {
        dailyAdapter.setList(data);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * 广告回调接口
     */
    public interface Callback {
        /**
         * Run by runWithAd only after the reward report returns OK with data.
         */
        void onComplete();
    }

    /**
     * 观看激励广告，上报结果后发放金币
     */
    public final void runWithAd(Callback callback) {
        // The onShow and onRewardResult callbacks are ignored, and all the work happens in
        // onRewardClose. An ad failure toasts a retry message without checking that the activity
        // is alive.
        RewardAdManager.getInstance().requestRewardAd(getActivity(), new RewardAdManager.AdCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onRewardResult(boolean isRewardSuccuess) {
            }

            @Override
            public void onRewardClose(int channelId, String transId, String appKey, boolean isRewardSuccess, long watchDuration) {
                // 上报广告信息
                RewardService.getInstance().submitDoubleReward(transId, appKey,
                        getPageTag(TaskFragment.this), isRewardSuccess, watchDuration, new NetCallBack<String>() {
                            @Override
                            public void onSuccess(String json) {
                                if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) {
                                    return;
                                }
                                Result<GameUserInfo> result = JsonUtils.parseResult(json, GameUserInfo.class);
                                // On success, the reward dialog is shown and the totals are
                                // updated. A currentGold below 100, such as 60, also toasts
                                // ai_less_tip. The callback runs last.
                                if (result.isOk() && result.data != null) {
                                    new RewardDialog.RewardDialogBuilder(TaskFragment.this.getActivity(), StringUtils.getString(R.string.reward_gold_tip, result.data.currentGold)).show();
                                    updateGoldAmounts(TaskFragment.this, result.data.totalGoldNum);
                                    if (result.data.currentGold < 100) {
                                        ToastUtils.showShort(TaskService.getInstance().getSensitiveConfig().sensitive.ai_less_tip);
                                    }
                                    if (callback != null)
                                        callback.onComplete();
                                } else if (ApiStatus.needLogin(result.code)) {
                                    AppInfo.getInstance().logout();
                                    refreshFloatWindow(TaskFragment.this);
                                    QqChatLauncher.openLogin();
                                } else {
                                    showToastFor(TaskFragment.this, result.message);
                                }
                            }

                            @Override
                            public void onError(ErrorInfo e) {
                                if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) {
                                    showToastFor(TaskFragment.this, getString(R.string.please_try_again));
                                }
                            }
                        });
            }

            @Override
            public void onError(String message) {
                showToastFor(TaskFragment.this, getString(R.string.please_try_again));
            }
        });
    }

    /**
     * This helper and the ones below forward to instance members so that the anonymous callbacks
     * can reach the fragment through an explicit reference.
     */
    public static void showToastFor(TaskFragment f, String string) {
        f.showToast(string);
    }

    public static String getPageTag(TaskFragment f) {
        return f.requestKey;
    }

    public static void updateGoldAmounts(TaskFragment f, int t) {
        f.showGoldAmounts(t);
    }

    public static void refreshFloatWindow(TaskFragment f) {
        f.updateMyGoldVisibility();
    }

    public static void refreshTotalGold(TaskFragment f) {
        f.fetchTotalGold();
    }

    public static void requestReward(TaskFragment f, Callback c) {
        f.runWithAd(c);
    }

    public static ViewGroup getDailyLayout(TaskFragment f) {
        return f.dailyLayout;
    }

    public static void updateDailyTasks(TaskFragment f, List l) {
        f.showDailyTasks(l);
    }

    /**
     * Saves the current time in milliseconds as the treasure open time, after a successful ad.
     */
    public static void recordCarveUpTime() {
        PrefKeys.saveOpenTreasureTime(System.currentTimeMillis());
    }

    /**
     * Increments the stored count that onClick compares with 3.
     */
    public static void carveUp() {
        PrefKeys.incrementCraveUpGold();
    }
}
