/*
 * Process-wide singleton that drives a rewarded-ad request from click to close. requestRewardAd
 * checks login, a per-click interval and a persisted error lockout. It may then walk the user
 * through phone, location and storage permission prompts before loadRewardVideo starts a
 * TTAdNative reward load. The other loaders chain into each other on failure through the listener
 * classes. Those listeners write this object's per-request fields (rewardType, tradeId,
 * rewardStartTime, rewarded, rewardVerifyStatus, validateResult) and read them back for
 * AdCallback.onRewardClose. Only one request's state is held, so a new requestRewardAd overwrites
 * what an ad still on screen would report.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import android.app.Activity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.LottieLoadingDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.PermissionDialogs;
import com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.DeviceCheckUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardService;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.QqChatLauncher;
import com.bytedance.sdk.commonsdk.biz.proguard.task.AppInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TaskService;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ListUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.UserProfile;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.calderia.cocoi007.R;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 广告
 */
public class RewardAdManager {

    public static final String TAG = "AdRewardManager";

    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the fully built
     * instance visible to other threads.
     */
    public volatile static RewardAdManager instance;

    /**
     * 奖励类型
     */
    public int rewardType;

    /**
     * 奖励校验结果，"0"表示成功
     */
    public String rewardVerifyStatus = "";

    /**
     * 是否已完成奖励上报
     */
    public boolean rewarded = false;

    /**
     * 广告开始播放的时间（毫秒时间戳）
     */
    public long rewardStartTime = 0;

    /**
     * 广告交易ID，由用户ID和请求时间拼接
     */
    public String tradeId;

    /**
     * 奖励校验值，由观看时长加密得到
     */
    public String validateResult = "";

    /**
     * 生成交易ID用的随机位移量
     */
    public int randomSeed = 0;

    /* 防重复请求广告 */
    public long lastRequestTime = 0;

    //加载游标
    public LottieLoadingDialog.Builder loadingDialog;

    //权限说明弹窗，延时显示
    public com.doudou.widget.anylayer.Layer permissionDialog;
    /**
     * Set true before the delayed show is scheduled and cleared by dismissPermissionDialog, so the
     * tips layer stays hidden if the permission chain ends within the 300 ms delay.
     */
    public boolean permissionDialogShowing = false;

    //广点通激励广告
    public RewardVideoAD gdtRewardAd;

    //已展示广告的缓存，按页面uuid销毁
    public List<RewardAdHolder> rewardCaches = new ArrayList<>();
    /**
     * Filled by FullScreenAdLoadListener.showAndRecord after an ad is shown; entries are destroyed
     * and removed only by removeAdsByUuid.
     */
    public List<FullScreenAdHolder> fullScreenCaches = new ArrayList<>();

    /** True while the update dialog is up. */
    public boolean updateDialogShowing;

    public void setUpdateDialogShowing(boolean showing) {
        updateDialogShowing = showing;
    }

    public static RewardAdManager getInstance() {
        if (instance == null) {
            synchronized (RewardAdManager.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building an instance.
                if (instance == null)
                    instance = new RewardAdManager();
            }
        }
        return instance;
    }

    /**
     * Initializer for the permission tips DialogLayer; it fills the title and description with the
     * same strings the apply-permission dialog uses.
     */
    public static void bindPermissionTips(com.doudou.widget.anylayer.Layer dialog) {
        TextView tvPermissionTipsTitle = (TextView) dialog.getView(R.id.tv_permission_tips_title);
        TextView tvPermissionTipsDescription = (TextView) dialog.requireView(R.id.tv_permission_tips_description);

        tvPermissionTipsTitle.setText(StringUtils.getString(R.string.ad_permission_title, (Object[]) null));
        tvPermissionTipsDescription.setText(StringUtils.getString(R.string.ad_permission_desc, (Object[]) null));
    }

    /**
     * Runs 300 ms after checkPermissionThenLoad schedules it, and shows the tips only if
     * dismissPermissionDialog has not run in the meantime.
     */
    private void showPermissionTips() {
        if (permissionDialogShowing && permissionDialog != null) {
            permissionDialog.show();
        }
    }

    /**
     * Last step of the permission chain: the ad loads whether storage is granted or denied, and
     * the one case that stops is onGranted with all false, where the dialog closes but no load
     * starts.
     */
    public final void requestStorageAndLoad(Activity activity, AdCallback callback) {
        if (!ActivityUtils.isActivityAlive(activity))
            return;

        if (XXPermissions.isGranted(activity, getStoragePermission())) {
            dismissPermissionDialog();
            loadRewardVideo(activity, callback);
        } else {
            XXPermissions.with(activity)
                    .permission(getStoragePermission())
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            dismissPermissionDialog();
                            if (all) {
                                loadRewardVideo(activity, callback);
                            }
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                            dismissPermissionDialog();
                            loadRewardVideo(activity, callback);
                        }
                    });
        }
    }

    /**
     * 请求广告
     */
    public void requestRewardAd(final Activity activity, final AdCallback callback) {
        // Uses reward type 1 when the caller gives none.
        requestRewardAd(activity, 1, callback);
    }

    /**
     * 请求广告
     */
    public void requestRewardAd(final Activity activity, int rewardType, final AdCallback callback) {
        //未登录
        UserProfile profile = AppInfo.getInstance().getUserProfile();
        // Without a token the user is sent to login before any state changes, so lastRequestTime
        // is not advanced.
        if (!AppInfo.getInstance().hasValue(profile.token)) {
            QqChatLauncher.openLogin();
            return;
        }
        long now = System.currentTimeMillis();

        //防重复点击
        //获取间隔配置
        long interval = TaskService.getInstance().getRequestAdInterval();
        // Example: an interval of 5000 ms with the last request 1200 ms ago leaves 3800 ms; 3800 /
        // 1000 truncates to 3, and adding 1 shows 4 seconds, so the hint is never 0.
        if (now - lastRequestTime < interval) {
            int seconds = (int) ((interval - (now - lastRequestTime)) / 1000) + 1;
            ToastUtils.showShort(StringUtils.getString(R.string.repeat_request_ad_tip, seconds));
            return;
        }
        // The throttle time is recorded before the lockout check below, so a request refused by
        // the lockout still starts a new interval.
        lastRequestTime = System.currentTimeMillis();

        rewardStartTime = 0;
        rewarded = false;
        validateResult = "";
        // Joins the user id and this request's time, e.g. user 42 at time 1000 gives "42_1000".
        tradeId = profile.userId + "_" + lastRequestTime;
        this.rewardType = rewardType;
        // nextInt(27) yields 0 to 26 inclusive; only buildTradeId reads it.
        randomSeed = new Random().nextInt(27);

        //检查是否过载情况
        long timestamp = System.currentTimeMillis();
        int maxErrorCount = TaskService.getInstance().getMaxRewardErrorCount();
        // Lockout: once the stored error count reaches the configured maximum, requests are
        // refused until reloadRewardInterval ms have passed since the last stored error. After
        // that the count is reset and the request goes on.
        if (PrefKeys.getRewardErrorCount() >= maxErrorCount) {
            long errorStartTime = PrefKeys.getRewardErrorLastTime();
            int reloadRewardInterval = TaskService.getInstance().getReloadRewardInterval();
            if (timestamp - errorStartTime <= reloadRewardInterval) {
                // Remaining seconds are truncated, e.g. 65900 ms left gives 65; because the check
                // uses <=, a request at exactly the interval is still refused.
                int seconds = (int) ((reloadRewardInterval - (timestamp - errorStartTime)) / 1000);
                ToastUtils.showShort(StringUtils.getString(R.string.try_again_seconds, DeviceCheckUtils.formatHourMinuteSecond(seconds)));
                // The refused attempt is itself reported through RewardService.
                RewardService.getInstance().reportRewardError();
                return;
            } else {
                //重置
                PrefKeys.resetRewardError();
            }
        }

        boolean applyAdPermission = PrefKeys.isShowApplyAdPermission();
        boolean granted = XXPermissions.isGranted(activity, getRewardPermissions());
        // The explanation dialog appears only if it has never been answered and not all three
        // reward permissions are granted; otherwise loading starts directly.
        if (!applyAdPermission && !granted) {
            showPermissionDialog(activity, callback);
        } else {
            loadRewardVideo(activity, callback);
        }
    }

    /**
     * 加载广告
     */
    public final void loadRewardVideo(final Activity activity, AdCallback callback) {
        // Every path out of requestRewardAd and the permission chain ends here, so this one call
        // decides which ad source a request uses.
        loadPangleRewardVideoNative(activity, callback);
    }

    /**
     * 加载穿山甲视频广告
     *
     * @param activity     加载所在的Activity
     * @param callback     广告回调
     */
    public final void loadPangleRewardVideo(final Activity activity, AdCallback callback) {
        // Fails through the callback when the SDK is not initialized, before any loading dialog is
        // shown.
        if (!TTAdSdk.isInitSuccess()) {
            if (callback != null) {
                callback.onError("");
            }
            return;
        }
        rewardVerifyStatus = "";
        showLoadingDialog(activity);
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative mTTAdNative = ttAdManager.createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("")
                .setOrientation(1)
                .setRewardAmount(300)  //奖励的数量
                .setMediationAdSlot(new MediationAdSlot.Builder().setExtraObject("pangle", "pangleRewardCustomData")
                        .setExtraObject("", "gdtRewardCustomData")
                        .setExtraObject("baidu", "baiduRewardCustomData").build())
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadRewardVideoAd(adSlot, new GmRewardLoadListener(this, activity, callback));
    }

    /**
     * 加载全屏穿山甲视频广告
     *
     * @param activity     加载所在的Activity
     * @param callback     广告回调
     */
    public void loadPangleFullScreenVideo(final Activity activity, AdCallback callback) {
        // Fails through the callback when the SDK is not initialized; this method never shows a
        // loading dialog itself.
        if (!TTAdSdk.isInitSuccess()) {
            if (callback != null) {
                dismissLoadingDialog();
                callback.onError("");
            }
            return;
        }
        rewardVerifyStatus = "";
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("")
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder().setMuted(true)
                        .setVolume(0.7f)
                        .setBidNotify(true)
                        .build())
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadFullScreenVideoAd(adSlot, new GmFullScreenLoadListener(this, callback, activity));
    }

    /**
     * 加载广点通激励广告，失败时改用快手激励广告
     */
    public final void loadGdtRewardVideo(Activity activity, AdCallback callback) {
        // The anonymous listener reaches the ad through the gdtRewardAd field, which is assigned
        // before loadAD below starts the request.
        gdtRewardAd = new RewardVideoAD(activity, "", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                dismissLoadingDialog();
                gdtRewardAd.showAD(activity);
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADShow() {
                // Start time is set at show, so the length reportRewardSuccess computes in
                // onReward runs from show to reward.
                rewardStartTime = System.currentTimeMillis();
                if (callback != null) {
                    callback.onShow();
                }
            }

            @Override
            public void onADExpose() {

            }

            @Override
            public void onReward(Map<String, Object> map) {
                if (callback != null) {
                    callback.onRewardResult(true);
                }
                rewardVerifyStatus = "0";
                reportRewardSuccess();
            }

            @Override
            public void onADClick() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onADClose() {
                dismissLoadingDialog();
                if (callback != null) {
                    callback.onRewardClose(rewardType, tradeId, rewardVerifyStatus, rewarded, rewardStartTime);
                }
            }

            @Override
            public void onError(AdError error) {
                // Any load or play error falls back to loadKsRewardVideo with the same callback;
                // the loading dialog is not dismissed here.
                loadKsRewardVideo(activity, callback);
            }
        });
        gdtRewardAd.loadAD();
    }

    /**
     * 加载快手激励广告
     */
    public final void loadKsRewardVideo(Activity activity, AdCallback callback) {
        KsScene mScene = new KsScene.Builder(25826000002L)
                .screenOrientation(1)// 设置视频方向
                .build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(mScene, new KsRewardLoadListener(this, activity, callback));
    }

    /**
     * 加载全屏广告
     *
     */
    public final void loadKsFullScreenVideo(Activity activity, AdCallback callback) {
        // Fallback target of RewardAdLoadListener.onError; with no load manager, the dialog closes
        // and the callback gets the error.
        rewardVerifyStatus = "";
        KsScene scene = new KsScene.Builder(6998000216L).build();
        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsFullScreenLoadListener(this, callback, activity));
        } else {
            dismissLoadingDialog();
            if (callback != null) {
                callback.onError("");
            }
        }
    }

    /**
     * 加载快手激励广告，失败时改用快手全屏广告
     */
    public final void loadKsRewardVideoAlt(Activity activity, AdCallback callback) {
        // RewardAdLoadListener shows the ad as soon as it loads and falls back to
        // loadKsFullScreenVideo on error.
        rewardVerifyStatus = "";
        KsScene mScene = new KsScene.Builder(6998000214L)
                .screenOrientation(1)// 设置视频方向
                .build();
        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager().loadRewardVideoAd(mScene, new RewardAdLoadListener(this, activity, callback));
        } else {
            dismissLoadingDialog();
            if (callback != null) {
                callback.onError("");
            }
        }
    }

    /**
     * 加载穿山甲视频广告
     *
     * @param activity     加载所在的Activity
     * @param callback     广告回调
     */
    public final void loadPangleRewardVideoNative(final Activity activity, AdCallback callback) {
        // The loading dialog for a request goes up here, and this method never closes it; later
        // callbacks or loaders must do so.
        showLoadingDialog(activity);

        rewardVerifyStatus = "";
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("")
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        // Uses AdSdkInitializer's ad manager rather than TTAdSdk.getAdManager, and makes no init
        // check first.
        TTAdNative mTTAdNative = AdSdkInitializer.getAdManager().createAdNative(activity);
        mTTAdNative.loadRewardVideoAd(adSlot, new TtRewardLoadListener(this, activity, callback));
    }

    /**
     * 加载穿山甲全屏广告
     *
     */
    public final void loadPangleFullScreenVideoNative(final Activity activity, AdCallback callback) {
        // Shows no loading dialog; FullScreenAdLoadListener dismisses any that is already up when
        // the load finishes.
        rewardVerifyStatus = "";
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("")
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        TTAdNative mTTAdNative = AdSdkInitializer.getAdManager().createAdNative(activity);
        mTTAdNative.loadFullScreenVideoAd(adSlot, new FullScreenAdLoadListener(this, activity, callback));
    }

    /**
     * 显示申请权限的Dialog
     *
     * @param activity 加载所在的Activity
     * @param callback 回调广告关闭的回调
     */
    public final void showPermissionDialog(final Activity activity, final AdCallback callback) {
        // Both answers store that the dialog was shown, so requestRewardAd never shows it again.
        // Agreeing walks the permission prompts, while cancelling loads the ad at once.
        PermissionDialogs.ApplyPermissionDialog dialog = new PermissionDialogs.ApplyPermissionDialog(activity,
                StringUtils.getString(R.string.ad_permission_title, (Object[]) null),
                StringUtils.getString(R.string.ad_permission_desc, (Object[]) null),
                new PermissionDialogs.OnPermissionListener() {
            @Override
            public void onAgree() {
                PrefKeys.setShowApplyAdPermission(true);

                checkPermissionThenLoad(activity, callback);
            }

            @Override
            public void onCancel() {
                PrefKeys.setShowApplyAdPermission(true);
                loadRewardVideo(activity, callback);
            }
        });
        dialog.show();
    }

    /**
     * 检查权限然后加载广告
     *
     * @param activity 加载所在的Activity
     * @param callback 回调广告关闭的回调
     */
    public final void checkPermissionThenLoad(final Activity activity, AdCallback callback) {
        // When all three are granted the ad loads directly. Otherwise the chain runs phone, then
        // location, then storage, and each step moves on whether granted or denied.
        if (XXPermissions.isGranted(activity, getRewardPermissions())) {
            loadRewardVideo(activity, callback);
        } else {
            // Closes any earlier tips layer before a new one replaces the field.
            dismissPermissionDialog();
            permissionDialogShowing = true;
            permissionDialog = new com.doudou.widget.anylayer.dialog.DialogLayer(activity)
                    .contentView(R.layout.common_permission_tips_dialog)
                    .animStyle(com.doudou.widget.anylayer.dialog.DialogLayer.AnimStyle.ALPHA)
                    .onInitialize(RewardAdManager::bindPermissionTips);

            // If the chain reaches requestStorageAndLoad within 300 ms, dismissPermissionDialog
            // clears the flag first and the tips never appear.
            ThreadUtils.runOnUiThreadDelayed(this::showPermissionTips, 300L);

            requestPhonePermission(activity, callback);
        }
    }

    public final void requestPhonePermission(final Activity activity, AdCallback callback) {
        if (!ActivityUtils.isActivityAlive(activity))
            return;

        // Denial does not stop the chain; both outcomes go on to the location step.
        if (XXPermissions.isGranted(activity, getPhonePermission())) {
            requestLocationPermission(activity, callback);
        } else {
            XXPermissions.with(activity)
                    .permission(getPhonePermission())
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            requestLocationPermission(activity, callback);
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                            requestLocationPermission(activity, callback);
                        }
                    });
        }
    }

    public final void requestLocationPermission(final Activity activity, AdCallback callback) {
        if (!ActivityUtils.isActivityAlive(activity))
            return;

        // As with the phone step, either outcome continues to the storage step.
        if (XXPermissions.isGranted(activity, getLocationPermission())) {
            requestStorageAndLoad(activity, callback);
        } else {
            XXPermissions.with(activity)
                    .permission(getLocationPermission())
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            requestStorageAndLoad(activity, callback);
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                            requestStorageAndLoad(activity, callback);
                        }
                    });
        }
    }

    /**
     * 关闭等待的Dialog
     */
    public final void dismissLoadingDialog() {
        // Only a dialog that is showing is dismissed and cleared; a builder that is not showing
        // stays in the field and is reused by showLoadingDialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public final void dismissPermissionDialog() {
        permissionDialogShowing = false;
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
    }

    /**
     * 显示等待的Dialog
     */
    public final void showLoadingDialog(Activity activity) {
        if (!ActivityUtils.isActivityAlive(activity))
            return;

        // Closing any dialog already up keeps at most one of this manager's loading dialogs
        // visible; it cannot be cancelled by the user and closes only through
        // dismissLoadingDialog.
        dismissLoadingDialog();
        if (loadingDialog == null) {
            loadingDialog = new LottieLoadingDialog.Builder(activity);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void removeAdsByUuid(String uuid) {
        //清空缓存的广告
        if (ListUtils.isNotEmpty(rewardCaches) && !StringUtils.isEmpty(uuid)) {
            Iterator<RewardAdHolder> iterator = rewardCaches.iterator();
            while (iterator.hasNext()) {
                RewardAdHolder holder = iterator.next();
                if (holder != null && uuid.equals(holder.uuid)) {
                    if (holder.ttRewardVideoAd != null && holder.ttRewardVideoAd.getMediationManager() != null) {
                        holder.ttRewardVideoAd.getMediationManager().destroy();
                    }
                    iterator.remove();
                }
            }
        }

        if (ListUtils.isNotEmpty(fullScreenCaches) && !StringUtils.isEmpty(uuid)) {
            Iterator<FullScreenAdHolder> iterator = fullScreenCaches.iterator();
            while (iterator.hasNext()) {
                FullScreenAdHolder holder = iterator.next();
                if (holder != null && uuid.equals(holder.uuid)) {
                    if (holder.ttFullScreenVideoAd != null && holder.ttFullScreenVideoAd.getMediationManager() != null) {
                        holder.ttFullScreenVideoAd.getMediationManager().destroy();
                    }
                    iterator.remove();
                }
            }
        }
    }

    public final String[] getRewardPermissions() {
        if (DeviceCheckUtils.isAndroid13OrLater()) {
            // On Android 13 or later, storage access is READ_MEDIA_IMAGES, and older systems ask
            // for WRITE_EXTERNAL_STORAGE. This matches getStoragePermission, while location and
            // phone state are the same either way.
            return new String[]{Permission.READ_MEDIA_IMAGES, Permission.ACCESS_FINE_LOCATION, Permission.READ_PHONE_STATE};
        } else {
            return new String[]{Permission.WRITE_EXTERNAL_STORAGE, Permission.ACCESS_FINE_LOCATION, Permission.READ_PHONE_STATE};
        }
    }

    public final String getStoragePermission() {
        if (DeviceCheckUtils.isAndroid13OrLater()) {
            return Permission.READ_MEDIA_IMAGES;
        } else {
            return Permission.WRITE_EXTERNAL_STORAGE;
        }
    }

    public final String getLocationPermission() {
        return Permission.ACCESS_FINE_LOCATION;
    }

    public final String getPhonePermission() {
        return Permission.READ_PHONE_STATE;
    }

    /**
     * 上报激励广告完播成功
     */
    public final void reportRewardSuccess() {
        // Set before encoding, so rewarded is true even when the key is empty or encoding throws.
        rewarded = true;
        // Milliseconds since rewardStartTime; if no start was recorded it is still 0, and the
        // length is the whole current time.
        long length = System.currentTimeMillis() - rewardStartTime;

        String simpleKey = PrefKeys.getSimpleKey();
        if (!StringUtils.isEmpty(simpleKey)) {
            try {
                // When the key is empty or encoding throws, validateResult keeps the empty value
                // that requestRewardAd set.
                validateResult = DeviceCheckUtils.xorEncode(simpleKey, length + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The tradeId is submitted whether or not validateResult was produced.
        RewardService.getInstance().submitUuidV2(tradeId);
    }

    /**
     * 构造TradeId
     */
    public String buildTradeId() {
        // Unlike the tradeId field, this carries no user id: it is the caesarShift result, an
        // underscore, then randomSeed, e.g. seed 5 ends in "_5".
        String tradeId = DeviceCheckUtils.caesarShift("", randomSeed) + "_" + randomSeed;
        return tradeId;
    }

    /**
     * 返回校验结果
     */
    public String getValidateResult() {
        return validateResult;
    }

    /**
     * 广告回调
     */
    public interface AdCallback {

        /**广告开播**/
        void onShow();

        /**完播成功**/
        void onRewardResult(boolean isSuccess);

        /**广告关闭
         * rewardType: 奖励类型
         * tradeId: 广告交易ID(用户端生成)
         * rewardVerifyStatus: 奖励校验结果，"0"表示成功
         * rewarded: 是否已完成奖励上报
         * rewardStartTime：广告开始播放的时间（毫秒时间戳）
         * **/
        void onRewardClose(int rewardType, String tradeId, String rewardVerifyStatus, boolean rewarded, long rewardStartTime);

        /**广告加载失败**/
        void onError(String error);
    }

    /**
     * Pairs a shown full-screen ad with the page uuid whose removal destroys it; as an inner
     * class, each holder keeps a reference to its manager.
     */
    public class FullScreenAdHolder implements Serializable {

        public String uuid;
        public TTFullScreenVideoAd ttFullScreenVideoAd;

        public FullScreenAdHolder(String uuid, TTFullScreenVideoAd ad) {
            this.uuid = uuid;
            this.ttFullScreenVideoAd = ad;
        }
    }

    /**
     * Reward-ad counterpart of FullScreenAdHolder; removeAdsByUuid destroys its ad's mediation
     * manager when the uuid matches.
     */
    public class RewardAdHolder implements Serializable {

        public String uuid;
        public TTRewardVideoAd ttRewardVideoAd;

        public RewardAdHolder(String uuid, TTRewardVideoAd ad) {
            this.uuid = uuid;
            this.ttRewardVideoAd = ad;
        }
    }
}
