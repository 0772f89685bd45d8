/*
 * Runs the app's main screen: a bottom navigation grid drives a ViewPager of five fragments, and
 * the two are kept in step by shouldSelect and selectTab, which allow for an optional blank
 * "publish" slot in the grid. Setup runs as initView, then initData, then runStartupChecks three
 * seconds later, which fetches the daily sign-in and schedules the script warning and environment
 * report. Every resume rechecks the child-mode lock, a device-ID login and a clipboard invite
 * code. Network requests and ads are keyed by the `handler` string so onDestroy can cancel them,
 * and EventBus events switch tabs and deliver login results.
 */
package com.calderia.cocoi007;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.NetCallBack;
import com.bytedance.sdk.commonsdk.biz.proguard.child.ChildModeManager;
import com.bytedance.sdk.commonsdk.biz.proguard.config.ExitGuard;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.CustomToastDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.NewUserRewardDialogs;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.PasswordDialogs;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.RewardDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.SignInRewardDialogs;
import com.bytedance.sdk.commonsdk.biz.proguard.error.ErrorInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.event.GoldChangedEvent;
import com.bytedance.sdk.commonsdk.biz.proguard.event.LoginEvent;
import com.bytedance.sdk.commonsdk.biz.proguard.event.TabSwitchEvent;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial.AdLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial.AdRewardManager;
import com.bytedance.sdk.commonsdk.biz.proguard.base.RewardHost;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial.RewardAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.json.ApiStatus;
import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.pager.PagerListener;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.QqChatLauncher;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RapidClickGuard;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardService;
import com.bytedance.sdk.commonsdk.biz.proguard.task.AppInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TaskService;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.BackgroundTasks;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.ThreadPools;
import com.bytedance.sdk.commonsdk.biz.proguard.devicetools.ClipboardUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.DateUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.DensityUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ScreenUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.GameUserInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.SignInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.UserProfile;
import com.doudou.base.BaseDialog;
import com.doudou.widget.layout.NoScrollViewPager;
import com.calderia.cocoi007.base.BaseAppActivity;
import com.calderia.cocoi007.base.BaseAppFragment;
import com.calderia.cocoi007.http.Result;
import com.calderia.cocoi007.manager.DialogManager;
import com.calderia.cocoi007.ui.adapter.HomePagerAdapter;
import com.calderia.cocoi007.ui.adapter.NavigationAdapter;
import com.calderia.cocoi007.ui.fragment.GridVideoFragment;
import com.calderia.cocoi007.ui.fragment.HomeNovelFragment;
import com.calderia.cocoi007.ui.fragment.HomeStoryFragment;
import com.calderia.cocoi007.ui.fragment.HomeVideoFragment;
import com.calderia.cocoi007.ui.fragment.MineFragment;
import com.calderia.cocoi007.ui.fragment.TaskFragment;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面
 */
public class HomeActivity extends BaseAppActivity implements NavigationAdapter.OnNavigationListener, RewardHost {

    /**
     * Bundle key for the current pager page; onSaveInstanceState writes it and
     * onRestoreInstanceState passes it back to selectTab, so it holds a page index, not a
     * navigation position.
     */
    public static final String FRAGMENT_INDEX_KEY = "fragmentIndex";

    /**
     * Every save writes true under this key, so any recreated instance reads reBuild as true in
     * onCreate, while a fresh launch keeps the default false.
     */
    public static final String REBUILD_KEY = "reBuild";
    public boolean   reBuild          = false;
    public NoScrollViewPager mViewPager;
    public NavigationAdapter  mNavigationAdapter;
    public RecyclerView mNavigationView;
    public HomePagerAdapter mPagerAdapter;
    public HomeVideoFragment mHomeFragment;
    public boolean mShowAdDialog;
    /**
     * Set while a device-ID login from fetchAdConfig is in flight; both callbacks clear it, so at
     * most one such request runs at a time.
     */
    public boolean mLoadingConfig;
    public ImageView mPublishView;
    /**
     * Set when a clipboard check is scheduled and cleared only when that check runs, so a resume
     * within the 400 ms wait does not schedule a second check.
     */
    public boolean mCheckInviteCode;
    /**
     * Counts ACTION_DOWN presses per exact raw coordinate, keyed as "x,y" built from the float
     * positions, so only presses on the identical point share an entry.
     */
    public HashMap<String, Integer> repeatTouchCountMap = new HashMap<>();

    /**
     * Called on a pool thread by scheduleScriptTip, so the plugin check stays off the main thread;
     * it gives up if no risky accessibility plugin is found or the activity is gone.
     */
    private void showScriptWarningIfNeeded() {
        Context context = getContext();
        if (!TaskService.getInstance().hasRiskAccessibilityPlugin(context)) {
            return;
        }
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())){
            return;
        }
        // The dialog must be built on the main thread, so it is posted back there rather than
        // shown from the executor.
        post(this::showScriptWarningDialog);
    }

    /**
     * Shows the configured warning text, then reports to the server that the warning was shown.
     */
    private void showScriptWarningDialog() {
        new CustomToastDialog.CustomToastDialogBuilder(getActivity(),
                TaskService.getInstance().getSensitiveConfig().sensitive.ai_script_tip).show();
        RewardService.getInstance().reportScriptTip();
    }

    /**
     * With five pages, an offscreen limit of 4 keeps every page within reach of any position, so
     * all fragments stay alive. initData posts this method, so the adapter is attached on a later
     * main-thread pass.
     */
    private void setupViewPager() {
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(mPagerAdapter);
    }

    /**
     * 创建视频频道 Fragment。
     *
     * @return 视频频道 Fragment
     */
    public final BaseAppFragment createVideoFragment() {
        // The reference is kept so onReselect and the pager listener can reach this fragment
        // later.
        mHomeFragment = HomeVideoFragment.newInstance();
        return mHomeFragment;
    }

    /**
     * 创建"我的"频道 Fragment。
     *
     * @return 我的 Fragment
     */
    public final BaseAppFragment createMineFragment() {
        return MineFragment.newInstance();
    }

    /**
     * 创建"小说"频道 Fragment。
     *
     * @return 小说 Fragment
     */
    public final BaseAppFragment createNovelFragment() {
        return HomeNovelFragment.Companion.newInstance();
    }

    /**
     * 创建"故事"频道 Fragment。
     *
     * @return 故事 Fragment
     */
    public final BaseAppFragment createStoryFragment() {
        return HomeStoryFragment.Companion.newInstance();
    }

    /**
     * 创建"热门"频道 Fragment。
     *
     * @return 热门 Fragment
     */
    public final BaseAppFragment createHotFragment() {
        return GridVideoFragment.newInstance();
    }

    /**
     * 创建"任务"频道 Fragment。
     *
     * @return 任务 Fragment
     */
    public final BaseAppFragment createTaskFragment() {
        return TaskFragment.newInstance();
    }

    /**
     * 获取视频频道显示标题。
     */
    public final String getVideoTabTitle() {
        return getString(R.string.home_nav_video);
    }

    /**
     * 获取"我的"频道显示标题。
     */
    public final String getMineTabTitle() {
        return getString(R.string.home_nav_mine);
    }

    /**
     * 获取"小说"频道显示标题。
     */
    public final String getNovelTabTitle() {
        return getString(R.string.home_nav_novel);
    }

    /**
     * 获取"小说"频道导航栏显示标签。
     */
    public final String getNovelTabLabel() {
        return getString(R.string.home_nav_novel);
    }

    /**
     * 获取"热门"频道显示标题。
     */
    public final String getHotTabTitle() {
        return getString(R.string.home_nav_hot);
    }

    /**
     * 获取"福利"频道显示标题。
     */
    public final String getWelfareTabTitle() {
        return getString(R.string.home_nav_welfare);
    }

    /**
     * 获取"邀请"频道显示标题。
     */
    public final String getInviteTabTitle() {
        return getString(R.string.home_nav_invite);
    }

    /**
     * Takes the text between the last 【 and the last 】; for example "码【AB12】快来" gives "AB12". The
     * clipboard is cleared before submitting so the same code is not sent on the next resume. If 】
     * comes before 【, nothing is sent. The flag is reset in every case.
     */
    private void checkInviteCodeFromText() {
        String text = ClipboardUtils.getText().toString();
        if (!StringUtils.isEmpty(text) && text.contains("】")) {
            int end = text.lastIndexOf("】");
            int start = text.lastIndexOf("【");
            if (end != -1 && start != -1 && end > start) {
                String inviteCode = text.substring(start + 1, end);
                ClipboardUtils.clear();
                submitInviteCode(inviteCode);
            }
        }
        mCheckInviteCode = false;
    }

    /**
     * 启动小程序。
     *
     * @param userName 小程序原始 ID（{@code gh_xxx}）
     * @param path     小程序页面路径
     */
    public final void launchMiniProgram(String userName, String path) {
        // A client is created per call with the configured app id; without WeChat installed, only
        // a toast is shown.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, AppConfig.getWxAppId());
        if (wxApi.isWXAppInstalled()) {
            WXLaunchMiniProgram.Req request = new WXLaunchMiniProgram.Req();
            request.userName = userName;                                    // 小程序原始id
            request.path = path;                                            // 拉起小程序页面path
            request.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;// 拉起小程序的类型
            wxApi.sendReq(request);
        } else {
            ToastUtils.showShort(getString(R.string.wx_un_install));
        }
    }

    /**
     * Sends the code tied to `handler`. On an ok response it shows a reward dialog with a fixed
     * amount of 100 and a success toast; failures and network errors are ignored.
     */
    public final void submitInviteCode(String inviteCode) {
        RewardService.getInstance().submitInviteCode(handler, inviteCode, new NetCallBack<String>() {

            @Override
            public void onSuccess(String json) {
                Result result = JsonUtils.parseResult(json, String.class);
                if (result.isOk()) {
                    new RewardDialog.RewardDialogBuilder(getActivity(),
                            StringUtils.format(R.string.reward_energy_tip, 100)).show();
                    ToastUtils.showShort(getString(R.string.invite_success));
                }
            }

            @Override
            public void onError(ErrorInfo error) {
            }
        });
    }

    /**
     * 拉取每日签到信息，未签到时弹出签到奖励弹窗。
     */
    public final void fetchSignInfo() {
        // Returns at once when TaskService reports the vivo/oppo channel, so that channel never
        // fetches sign-in data.
        if (TaskService.getInstance().isVivoOppoChannel()) {
            return;
        }
        RewardService.getInstance().signIn(handler, new NetCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                // The response can arrive after the activity has closed, and a dialog needs a live
                // activity.
                if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) {
                    return;
                }
                Result result = JsonUtils.parseResult(json, SignInfo.class);
                if (result.isOk()) {
                    SignInfo info = (SignInfo) result.data;
                    // A dialog appears only for unsigned info, and only while isPendingSync is
                    // false; the flag is then set, so repeated calls (from startup and from login)
                    // show it once.
                    if (info != null && !info.isSigned) {
                        List coins = info.coins;
                        if (!TaskService.getInstance().isPendingSync()) {
                            // Completing the sign-in dialog starts the rewarded-ad flow through
                            // runRewardFlow.
                            BaseDialog dialog = new SignInRewardDialogs.SignInRewardDialog(getActivity(), info.signDays, coins, () -> runRewardFlow(HomeActivity.this)).create();
                            DialogManager.getInstance(HomeActivity.this).show(dialog);
                            TaskService.getInstance().setPendingSync(true);
                        }
                        // Gold listeners are told to refresh even when the dialog was held back;
                        // the return skips the login check below.
                        EventBus.getDefault().post(new GoldChangedEvent());
                        return;
                    }
                }
                // Reached when the result is not ok, has no data, or is already signed; a
                // login-required code logs the user out.
                if (ApiStatus.needLogin(result.getCode())) {
                    AppInfo.getInstance().logout();
                }
            }
            @Override
            public void onError(ErrorInfo error) {
            }
        });
    }

    /**
     * Takes a pager index 0–4 and highlights the matching navigation item. With the publish slot,
     * pages 2 and up sit one item later: page 3 maps to item 4. -1 and out-of-range values change
     * nothing.
     */
    public final void selectTab(int index) {
        if (index == -1) {
            return;
        }
        if (index == 0
                || index == 1
                || index == 2
                || index == 3
                || index == 4) {
            mViewPager.setCurrentItem(index);
            mNavigationAdapter.setSelectedPosition(TaskService.getInstance().isPublishEnabled() && index >= 2 ? index + 1 : index);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Press-count tracking: a first press is recorded only between 60 dp from the top and 100
        // dp above the bottom. Each later press on that exact point increments the count, and once
        // the previous count exceeds getPixelCount (outside a rapid click) it reports
        // "x,y,screenHeight,time". With a limit of 5, the 7th press (previous count 6) reports
        // first, and each later press reports again.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            float yValue = ev.getRawY();
            String pointKey = ev.getRawX() + "," + yValue;
            if (repeatTouchCountMap.containsKey(pointKey)) {
                int touchCount = repeatTouchCountMap.get(pointKey);
                repeatTouchCountMap.put(pointKey, touchCount + 1);

                if (touchCount > TaskService.getInstance().getPixelCount()
                        && !RapidClickGuard.isRapidClick()) {
                    int screenHeight = ScreenUtils.getScreenHeight();
                    String touchInfo = pointKey + "," + screenHeight + "," + DateUtils.format(new Date());
                    RewardService.getInstance().reportPixelClick(touchInfo);
                }
            } else if (yValue > DensityUtil.dp2px(60) && yValue < ScreenUtils.getScreenHeight() - DensityUtil.dp2px(100)) {
                repeatTouchCountMap.put(pointKey, 1);
            }
        }
        // The event is always passed on, so the tracking never consumes a touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        // Builds the navigation items. When publishing is on, a blank item at position 2 reserves
        // the slot that mPublishView covers. The grid's span count equals the item count, so all
        // items share one row.
        mViewPager = findViewById(R.id.vp_home_pager);
        mNavigationView = findViewById(R.id.rv_home_navigation);
        mNavigationAdapter = new NavigationAdapter(this);
        List<NavigationAdapter.NavigationItem> items = new ArrayList<>();
        boolean showPublish = TaskService.getInstance().isPublishEnabled();
        items.add(new NavigationAdapter.NavigationItem(getVideoTabTitle()));
        items.add(new NavigationAdapter.NavigationItem(getWelfareTabTitle()));
        if (showPublish) {
            items.add(new NavigationAdapter.NavigationItem(""));
        }
        items.add(new NavigationAdapter.NavigationItem(getHotTabTitle()));
        items.add(new NavigationAdapter.NavigationItem(getMineTabTitle()));
        items.add(new NavigationAdapter.NavigationItem(getNovelTabTitle()));
        mNavigationView.setLayoutManager(new GridLayoutManager(this, items.size(), GridLayoutManager.VERTICAL, false));
        mNavigationView.setAdapter(mNavigationAdapter);
        mNavigationAdapter.setList(items);
        // Registering here delivers any sticky LoginEvent right away to onLoginSuccessEvent.
        EventBus.getDefault().register(this);

        mPublishView = findViewById(R.id.iv_publish);
        mPublishView.setOnClickListener(v -> QqChatLauncher.openPublish());
        mPublishView.setVisibility(showPublish ? View.VISIBLE : View.GONE);
        // The offset is the center of the third slot (2.5 of n slot widths) minus half the screen
        // width, so a view laid out centered lands over the blank slot. With 6 items on a 1080 px
        // screen: 1080 × (0.4167 − 0.5) ≈ −90 px.
        mPublishView.setTranslationX(ScreenUtils.getScreenWidth() * (2.5f / items.size() - 0.5f));
    }

    @Override
    public void initData() {
        // Starts the child-mode timer with the value 60; showChildModeLock later checks whether
        // the mode is unlocked.
        ChildModeManager.getInstance().startTimer(getContext(), 60L);

        mPagerAdapter = new HomePagerAdapter(this);
        mPagerAdapter.setRebuild(reBuild);
        // The pager's show and hide callbacks both pause the video fragment's red rain when that
        // fragment exists.
        mPagerAdapter.setPagerListener(new PagerListener() {
            @Override
            public void onShow() {
                if (getVideoFragment(HomeActivity.this) != null){
                    mHomeFragment.pauseRedRain();
                }
            }

            @Override
            public void onHide() {
                if (getVideoFragment(HomeActivity.this) != null){
                    mHomeFragment.pauseRedRain();
                }
            }
        });
        // This order fixes pager indices 0–4, which selectTab, shouldSelect and the saved
        // FRAGMENT_INDEX_KEY all rely on.
        mPagerAdapter.addFragment(createVideoFragment());
        mPagerAdapter.addFragment(createTaskFragment());
        mPagerAdapter.addFragment(createHotFragment());
        mPagerAdapter.addFragment(createMineFragment());
        mPagerAdapter.addFragment(createStoryFragment());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        post(this::setupViewPager);
        // Passing the launch intent through onNewIntent makes a first start land on tab 0, the
        // same as a later relaunch.
        onNewIntent(getIntent());
        // Sign-in, the script tip and the environment report wait 3 s after setup.
        postDelayed(this::runStartupChecks, 3000L);
    }

    /**
     * Unless TaskService marks the top activity as restricted, this fetches sign-in (logged-in
     * users only) and schedules the script tip. The environment report 5 s later depends only on
     * the root-check setting.
     */
    public final void runStartupChecks() {
        if (!TaskService.getInstance().isRestricted(ActivityUtils.getTopActivity())) {
            if (AppInfo.getInstance().isLoggedIn()) {
                fetchSignInfo();
            }
            onStartupComplete();
            scheduleScriptTip();
        }

        if (TaskService.getInstance().isCheckRootEnabled()) {
            postDelayed(HomeActivity::resetAppState, 5000L);
        }
    }

    @Override
    public void onReselect(int position) {
        // Tapping the already-selected video tab refreshes its feed instead of switching.
        if (position == 0 && mHomeFragment != null) {
            mHomeFragment.refreshFeed();
        }
    }

    @Override
    public boolean shouldSelect(int position) {
        // Maps a navigation position to a pager page and returns whether it matched. With
        // publishing on, position 2 is the blank slot and returns false, and positions 3–5 map to
        // pages 2–4 (position 4 → page 3). Without it, positions and pages match 0–4.
        if (TaskService.getInstance().isPublishEnabled()) {
            // 显示发布按钮时导航栏多出一项，其后的标签需减一对应页面
            if (position == 0 || position == 1) {
                mViewPager.setCurrentItem(position);
                return true;
            }
            if (position == 3 || position == 4 || position == 5) {
                mViewPager.setCurrentItem(position - 1);
                return true;
            }
        } else if (position == 0
                || position == 1
                || position == 2
                || position == 3
                || position == 4) {
            mViewPager.setCurrentItem(position);
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back on any tab other than the first returns to the first tab. There, a first press only
        // shows the exit hint, and a confirmed second press sends the task to the background
        // instead of finishing, then stops background tasks 300 ms later.
        if (mNavigationAdapter.getSelectedPosition() != 0) {
            selectTab(0);
            return;
        }
        if (!ExitGuard.isDoubleBackConfirmed()) {
            ToastUtils.showShort(R.string.home_exit_hint);
            return;
        }
        moveTaskToBack(false);
        postDelayed(HomeActivity::stopBackgroundTasks, 300L);
    }

    public static void onPublishClick(View view) {
        QqChatLauncher.launch(view.getContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // reBuild is read before super.onCreate so it is already set by the time setup code
        // running from there hands it to the pager adapter.
        TaskService.getInstance().setTaskLoaded(true);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(REBUILD_KEY)) {
                reBuild = savedInstanceState.getBoolean(REBUILD_KEY);
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Detaches the adapters and the navigation listener, then cancels requests and removes ads
        // registered under this activity's `handler` key.
        super.onDestroy();
        if (mViewPager != null) {
            mViewPager.setAdapter(null);
        }
        if (mNavigationView != null) {
            mNavigationView.setAdapter(null);
        }
        if (mNavigationAdapter != null) {
            mNavigationAdapter.setListener(null);
        }
        RewardService.getInstance().cancelRequest(handler);
        AdRewardManager.getInstance().setEnabled(false);
        RewardAdManager.getInstance().removeAdsByUuid(handler);
        AdRewardManager.getInstance().removeAd(handler);
        AdLoader.getInstance().removeAd(handler);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0 when the key is absent, which selects the first tab.
        selectTab(savedInstanceState.getInt(FRAGMENT_INDEX_KEY));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the pager page, not the navigation position, matching what selectTab expects on
        // restore.
        if (outState != null) {
            outState.putInt(FRAGMENT_INDEX_KEY, mViewPager.getCurrentItem());
            outState.putBoolean(REBUILD_KEY, true);
        }
    }

    public static void stopBackgroundTasks() {
        BackgroundTasks.getInstance().stopAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeTabEvent(TabSwitchEvent event) {

        if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) {
            selectTab(event.tabIndex);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        selectTab(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginSuccessEvent(LoginEvent event) {
        // Sticky: a login on the login screen comes before Home exists; Home takes it once.
        EventBus.getDefault().removeStickyEvent(event);
        if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) {
            fetchSignInfo();
            if (event != null && event.rewardAmount > 0) {
                if (!TaskService.getInstance().isVivoOppoChannel() && !TaskService.getInstance().isReportPending()) {
                    BaseDialog dialog = new NewUserRewardDialogs.NewUserRewardDialog(getActivity(),
                            event.rewardAmount).create();
                    DialogManager.getInstance(HomeActivity.this).show(dialog);
                    TaskService.getInstance().setReportPending(true);
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Order on each resume: child-mode lock first, then the device-ID login for logged-out
        // users, then the invite-code check for logged-in users.
        super.onResume();

        showChildModeLock();
        fetchAdConfig();
        scheduleInviteCheck();
    }

    /**
     * On an ok result with data, this stores the profile and resyncs task config. A login-required
     * code logs out and toasts the message, and any other failure only toasts it.
     */
    public final void handleConfigResponse(String json) {
        Result result = JsonUtils.parseResult(json, UserProfile.class);
        if (result.isOk() && result.data != null) {
            AppInfo.getInstance().updateUser((UserProfile) result.data);
            TaskService.getInstance().syncConfig(null);
            TaskService.getInstance().checkTaskSessionDefault();
        } else if (ApiStatus.needLogin(result.getCode())) {
            AppInfo.getInstance().logout();
            ToastUtils.showShort(result.message);
        } else {
            ToastUtils.showShort(result.message);
        }
    }

    public static void resetAppState() {
        // Starts TaskService's asynchronous environment report; runStartupChecks calls this only
        // when root checking is enabled.
        TaskService.getInstance().reportEnvironmentAsync();
    }

    public final void onStartupComplete() {
    }

    public final void scheduleScriptTip() {
        // The check runs on the pool executor, and the vivo/oppo channel skips it entirely.
        if (!TaskService.getInstance().isVivoOppoChannel()) {
            ThreadPools.getExecutor().execute(this::showScriptWarningIfNeeded);
        }
    }

    public final void scheduleInviteReward() {
        // The clipboard is read 400 ms after the resume that scheduled it.
        postDelayed(this::checkInviteCodeFromText, 400L);
    }

    public final void fetchAdConfig() {
        // Runs only for logged-out users, and only if no earlier request is still pending.
        if (AppInfo.getInstance().isLoggedIn() || mLoadingConfig) {
            return;
        }
        mLoadingConfig = true;
        RewardService.getInstance().loginByDeviceId(handler, TaskService.getInstance().getDeviceKey(), new NetCallBack<String>() {

            @Override
            public void onSuccess(String json) {
                handleConfigResponse(json);
                mLoadingConfig = false;
            }

            @Override
            public void onError(ErrorInfo error) {
                mLoadingConfig = false;
            }

        });
    }

    public final void scheduleInviteCheck() {
        // Only logged-in users are checked, and mCheckInviteCode prevents a second check while one
        // is waiting.
        if (AppInfo.getInstance().isLoggedIn() && !mCheckInviteCode) {
            mCheckInviteCode = true;
            scheduleInviteReward();
        }
    }

    public final void showAdRewardDialog() {
        // Of the ad callbacks, only errors (a toast when the activity is alive) and the close
        // event have effects; the close is forwarded to onRewardClose.
        RewardAdManager.getInstance().requestRewardAd(this, new RewardAdManager.AdCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onError(String message) {
                if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) {
                    ToastUtils.showShort(R.string.ad_please_try_again);
                }
            }

            @Override
            public void onRewardResult(boolean completed) {
            }

            @Override
            public void onRewardClose(int rewardAmount, String rewardName, String transId, boolean verified, long networkRequestId) {
                HomeActivity.this.onRewardClose(rewardAmount, rewardName, transId, verified, networkRequestId);
            }

        });
    }

    /** A rewarded ad (the reward dialog's, or one a doudou://ad link opened) closed: report it and show the gold. */
    @Override
    public void onRewardClose(int rewardAmount, String rewardName, String transId, boolean verified, long networkRequestId) {
        // The activity's `handler` string is sent as the session key. Success shows the returned
        // gold total and posts GoldChangedEvent; a login-required code logs out and opens login;
        // anything else toasts the server message, and network errors show a generic toast.
        RewardService.getInstance().submitDoubleReward(rewardName, transId, getSessionKey(HomeActivity.this), verified, networkRequestId, new NetCallBack<String>() {

            @Override
            public void onSuccess(String json) {
                if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) {
                    return;
                }
                Result result = JsonUtils.parseResult(json, GameUserInfo.class);
                if (result.isOk() && result.data != null) {
                    new RewardDialog.RewardDialogBuilder(getActivity(),
                            StringUtils.format(R.string.reward_gold_tip,
                                    ((GameUserInfo) result.data).currentGold)).show();
                    EventBus.getDefault().post(new GoldChangedEvent());
                } else if (ApiStatus.needLogin(result.code)) {
                    AppInfo.getInstance().logout();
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

    public final void showChildModeLock() {
        // Runs on every resume until unlocked. A wrong password leaves the dialog open, because
        // dismissOnComplete is false, while cancelling exits the app after 400 ms.
        ChildModeManager manager = ChildModeManager.getInstance();
        if (manager.isUnlocked(getContext())) {
            return;
        }
        PasswordDialogs.PasswordDialog builder =
                new PasswordDialogs.PasswordDialog(getContext(),
                        getString(R.string.children_timeout_title), getString(R.string.children_mode_delay));
        builder.dismissOnComplete = false;
        builder.listener = new PasswordDialogs.PasswordListener() {
            @Override
            public void onCancel(BaseDialog dialog) {
                dialog.dismiss();
                ThreadUtils.runOnUiThreadDelayed(com.blankj.utilcode.util.AppUtils::exitApp, 400L);
            }

            @Override
            public void onPasswordComplete(BaseDialog dialog, String password) {
                ChildModeManager manager = ChildModeManager.getInstance();
                if (manager.verifyPassword(getContext(), password)) {
                    ToastUtils.showShort(getString(R.string.children_success_delayed));
                    // Setting unlocked makes later resumes return early from this method.
                    manager.unlocked = true;
                    dialog.dismiss();
                } else {
                    ToastUtils.showShort(getString(R.string.children_pwd_wrong));
                }
            }
        };
        builder.show();
    }

    public static HomeVideoFragment getVideoFragment(HomeActivity activity) {
        // Static accessors let lambdas and callbacks reach members through an explicit activity
        // reference; setLoadingConfig returns the value it stored.
        return activity.mHomeFragment;
    }

    public static void runRewardFlow(HomeActivity activity) {
        activity.showAdRewardDialog();
    }

    public static String getSessionKey(HomeActivity activity) {
        return activity.handler;
    }

    public static boolean setLoadingConfig(HomeActivity activity, boolean loading) {
        activity.mLoadingConfig = loading;
        return loading;
    }

    public static void dispatchConfigResponse(HomeActivity activity, String json) {
        activity.handleConfigResponse(json);
    }

}
