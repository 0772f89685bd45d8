/*
 * Singleton that runs a reward app's device checks, keys and server-driven settings. The emulator,
 * debug, root and hook checks feed an encrypted report that is posted only when one of them is
 * true. Two sign parts are derived, hashed and kept in PrefKeys by initKeys, and cache keys and
 * signatures are built from them. Each new day, checkTaskSession clears daily counters and fetches
 * a token. syncConfig replaces the shared config object, and the getters below read it with fixed
 * defaults. The update dialog and the accessibility-plugin scan also depend on that config.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Debug;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import com.blankj.utilcode.util.Utils;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial.RewardAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.NetCallBack;
import com.bytedance.sdk.commonsdk.biz.proguard.config.ConfigSource;
import com.bytedance.sdk.commonsdk.biz.proguard.crypto.RsaUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.UpdateDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.error.ErrorInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.ThreadPools;
import com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient;
import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.keys.KeyManager;
import com.bytedance.sdk.commonsdk.biz.proguard.listener.TaskListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys;
import com.bytedance.sdk.commonsdk.biz.proguard.request.PostRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.DeviceCheckUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardService;
import com.bytedance.sdk.commonsdk.biz.proguard.text.TextMasks;
import com.bytedance.sdk.commonsdk.biz.proguard.util.DigestUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ListUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ManifestUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils;
import com.doudou.base.BaseDialog;
import com.calderia.cocoi007.http.Result;
import com.calderia.cocoi007.utils.EncryptionUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class TaskService {
    public static final String TAG = "TaskService";
    /**
     * Fallback treasure cooldown used when the remote openTreasureTime is 0: 180000 ms is 3
     * minutes.
     */
    public static final int TREASURE_DURATION_MS = 180000;
    /**
     * Starts as a default instance, so getters work before syncConfig finishes; syncConfig
     * replaces the whole object rather than changing its fields.
     */
    public ConfigSource config = new ConfigSource(); // 配置信息
    public String macAddress; // MAC地址
    public String deviceKey; // 指纹信息

    /**
     * Plain flags only read or written through the accessors below; nothing in this class acts on
     * them.
     */
    public boolean taskLoaded = false;
    public boolean reportPending = false;
    public boolean pendingSync = false;
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built object.
     */
    public static volatile TaskService instance = null;
    public static int count = 0;

    /**
     * 单例模式获取实例
     */
    public static TaskService getInstance() {
        // The first check avoids taking the lock once the instance exists; the second stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (TaskService.class) {
                if (instance == null) {
                    instance = new TaskService();
                }
            }
        }
        return instance;
    }

    /**
     * 生成随机码
     * @return 随机码字符串
     */
    public String generateRandomCode() {
        // nextInt(90) yields 0 to 89, so the result runs from "100" to "1089", either 3 or 4
        // characters; for example, 7 gives "107".
        return "10" + new Random().nextInt(90);
    }

    /**
     * 上报环境数据（异步）
     * 上报设备的环境信息，包括模拟器检测、Root检测、Xposed检测等
     */
    public void reportEnvironmentAsync() {
        // The checks start processes and the report does network I/O, so they run on the shared
        // executor instead of the caller's thread.
        ThreadPools.getExecutor().execute(this::reportEnvironment);
    }

    /**
     * Every check runs each time, except that the four hook checks stop at the first true one. A
     * request is sent only when at least one result is true. Both callbacks are empty, so the
     * outcome of the post is ignored.
     */
    private void reportEnvironment() {
        // 检测模拟器或调试模式
        boolean emulatorOrDebug = isUnsafeEnvironment();
        // 检测Root
        boolean root = isRootedDevice();
        // 检测Xposed框架
        boolean xposedOrHook = DeviceCheckUtils.hasXposedBridge()
                || DeviceCheckUtils.hasSystemPropertySet()
                || DeviceCheckUtils.hasXposedProcess()
                || DeviceCheckUtils.hasXposedApp(Utils.getApp());

        // 如果存在风险，则上报
        if (emulatorOrDebug || root || xposedOrHook) {
            // 使用公钥加密参数
            String apiParam = encryptWithPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCguNQMkojWTVrWc0JtR1UdOJ5ST/mp+qcOm1+d\nrDlG07zfvvWyX+VtEAyGtpJC1duLVAuOeJJXemvt+tE0lgdtrW56uPs8StGl18ZCj4mV/278b7Nt\nbiwE/fRx/b3Q+4Io72oi5O5JKwoGHiE27U5deTYZ0WSLJdLfEJmN5kybiQIDAQAB",
                    "1");
            ((PostRequest) HttpClient.post("/task/appApi")
                    .headers("AiGuess", "AiGuess")
                    .params("api", apiParam)
                    .params("gid", this.getDeviceKey())).execute(new NetCallBack<String>() {
                        // Failures are dropped on purpose; the report is sent once and never
                        // retried.
                        @Override
                        public void onError(ErrorInfo error) {

                        }

                        // The server's reply is not read.
                        @Override
                        public void onSuccess(String response) {

                        }
                    });
        }
    }

    /**
     * 检查是否处于不安全环境
     *
     * @return true表示不安全，false表示安全
     */
    public final boolean isUnsafeEnvironment() {
        // Without privacy consent the environment counts as unsafe, so the later device probes are
        // never reached.
        if (!PrefKeys.isAgreePrivacyProtocol()) {
            return true;
        }

        // 检查调试器是否连接
        if (Debug.isDebuggerConnected()) {
            return true;
        }

        // 检查是否为模拟器
        boolean isEmulator = Build.FINGERPRINT.startsWith("generic") ||
                Build.FINGERPRINT.startsWith("unknown") ||
                Build.MODEL.contains("google_sdk") ||
                Build.MODEL.contains("Emulator") ||
                Build.MODEL.contains("Android SDK built for x86") ||
                Build.MANUFACTURER.contains("Genymotion") ||
                (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
                "google_sdk".equals(Build.PRODUCT);

        // An emulator match returns at once; the debuggable flag is checked only on devices that
        // look real.
        if (isEmulator) {
            return true;
        }

        // 检查是否为Debug包
        return (Utils.getApp().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 生成设备指纹
     *
     * @return 指纹字符串
     */
    public String getDeviceFingerprint() {
        // The result is "35" followed by one digit per Build field, 15 characters in all; each
        // digit is that field's length mod 10, so a 12-character MODEL gives 2.
        StringBuilder fingerprint = new StringBuilder("35");
        // 固定前缀35
        fingerprint.append(Build.BOARD.length() % 10);
        fingerprint.append(Build.BRAND.length() % 10);
        fingerprint.append(Build.CPU_ABI.length() % 10);
        fingerprint.append(Build.DEVICE.length() % 10);
        fingerprint.append(Build.DISPLAY.length() % 10);
        fingerprint.append(Build.HOST.length() % 10);
        fingerprint.append(Build.ID.length() % 10);
        fingerprint.append(Build.MANUFACTURER.length() % 10);
        fingerprint.append(Build.MODEL.length() % 10);
        fingerprint.append(Build.PRODUCT.length() % 10);
        fingerprint.append(Build.TAGS.length() % 10);
        fingerprint.append(Build.TYPE.length() % 10);
        fingerprint.append(Build.USER.length() % 10);
        String result = fingerprint.toString();
        // 判断是否为调试模式
        if (AppConfig.isDebug()) {
            // The fingerprint is logged only in debug builds.
            com.blankj.utilcode.util.LogUtils.d(TAG, result);
        }

        return result;
    }

    /**
     * 获取设备Key
     *
     * @return 设备Key
     */
    public String getDeviceKey() {
        // Built once and cached in the field, so later calls skip the fingerprint work even if the
        // channel meta-data changes.
        if (StringUtils.isEmpty(deviceKey)) {
            deviceKey = getDeviceFingerprint() + "_" + ManifestUtils.getMetaData(
                    "CHANNEL");
        }
        return deviceKey;
    }

    /**
     * 获取MAC地址
     *
     * @return MAC地址
     */
    public String getMacAddress() {
        if (StringUtils.isEmpty(macAddress)) {
            // Only the first entry is used; if the list is empty, macAddress stays unset and the
            // method returns it as is.
            List<String> macs = java.util.Arrays.asList(com.blankj.utilcode.util.DeviceUtils.getMacAddress());
            if (ListUtils.isNotEmpty(macs)) {
                // Colons are removed and letters lowercased, so "AA:BB:CC:DD:EE:FF" becomes
                // "aabbccddeeff".
                macAddress = macs.get(0).replaceAll(":",
                        "").toLowerCase();
            }
        }
        return macAddress;
    }

    /**
     * 初始化密钥
     * 生成并保存PreKey和SufKey
     */
    public static void initKeys() {
        // 生成并保存PreKey
        String mPreKey = KeyManager.getInstance().encrypt(
                AppConfig.getAppKey(),
                "hIUGKyyfrA4O8fd3FKJwqEfIPA0uytyk3YxSHbOpR8u45BL3AkEAtvyKcuNpR90jKgzzemgTOx");
        // Only the MD5 of the KeyManager output is stored, and buildCacheKey and getCacheKeyPrefix
        // read it back as the sign pre param.
        PrefKeys.saveSignPreParam(DigestUtils.md5(mPreKey));

        // 生成并保存SufKey
        String mSufKey = EncryptionUtil.generateRandomSign(KeyManager.getInstance().getSeed() + "WkDmoG6MtQQCqAVNaTJxYxzha4a24nqANaGVwJwvIpBaxSNLurWZQD9PqQbv3pchVvP");
        // The suffix depends on the KeyManager seed, so it changes whenever that seed changes;
        // only its MD5 is kept.
        PrefKeys.saveSignSufParam(DigestUtils.md5(mSufKey));
    }

    /**
     * 检查并刷新任务Session
     * @param taskListener 任务回调
     */
    public void checkTaskSession(TaskListener taskListener) {
        // 获取当前使用的session
        long session = PrefKeys.getDayOfTime();
        // 获取当前时间戳
        long current = System.currentTimeMillis();
        // 判断是否为同一天
        if (!DeviceCheckUtils.isSameDay(session, current)) {
            // 清空Token
            PrefKeys.saveToken("");
            // This AppInfo value is read after the stored token is cleared and is then passed as
            // the id under which the daily counters below are reset.
            String uid = AppInfo.getInstance().getToken();
            // session更新为当前时间
            PrefKeys.saveDayOfTime(current, uid);
            PrefKeys.setDoubleGoldCached(false);
            PrefKeys.resetAdCallCount(uid);
            PrefKeys.resetCraveUpGold(uid);
            PrefKeys.clearTaskRedDot();
            PrefKeys.clearSignRedDot();
            // The watch-ad counter restarts at 1, not 0.
            PrefKeys.resetWatchAdCount(1, uid);
            PrefKeys.resetUpdateUserInfoCount(uid);
            PrefKeys.setTreasureReceived(false);
            // 重新获取Token
            this.fetchToken(taskListener);
            PrefKeys.clearDailyCache();
            PrefKeys.clearDailyRecords();
            PrefKeys.resetDailyFlags();
        } else {
            // 进行回调
            if (taskListener != null) {
                // On a day that has already started, the listener gets the stored token and no
                // request is made.
                taskListener.onSuccess(PrefKeys.getToken());
            }
        }
    }

    /**
     * 检查任务Session（默认参数）
     */
    public void checkTaskSessionDefault() {
        // Runs the day-change reset without anyone waiting for the new token.
        checkTaskSession(null);
    }

    public boolean isPendingSync() {
        return this.pendingSync;
    }

    public void setPendingSync(boolean pendingSync) {
        this.pendingSync = pendingSync;
    }

    public boolean isReportPending() {
        return this.reportPending;
    }

    public void setReportPending(boolean reportPending) {
        this.reportPending = reportPending;
    }

    public boolean isTaskLoaded() {
        return this.taskLoaded;
    }

    public void setTaskLoaded(boolean loaded) {
        this.taskLoaded = loaded;
    }

    /**
     * 加载Token
     * @param taskListener 回调
     */
    public void fetchToken(TaskListener taskListener) {
        // Both the request failure and a reply whose result is not ok lead to the listener's
        // onError, which takes no details.
        RewardService.getInstance().requestToken(new NetCallBack<String>() {
            @Override
            public void onError(ErrorInfo error) {
                if (taskListener != null) {
                    taskListener.onError();
                }
            }

            @Override
            public void onSuccess(String response) {
                Result result = JsonUtils.parseResult(response, String.class);
                if (result.isOk()) {
                    // The token is stored before the listener is called, so a listener that reads
                    // PrefKeys.getToken sees the new value.
                    PrefKeys.saveToken((String) result.data);
                    if (taskListener != null) {
                        taskListener.onSuccess((String) result.data);
                    }
                } else {
                    if (taskListener != null) {
                        taskListener.onError();
                    }
                }
            }
        });
    }

    /**
     * 获取昵称，长度大于2时做遮掩处理
     * @return 昵称
     */
    public String getMaskedNickName() {
        String nickName = PrefKeys.getNickName();
        // Names of 2 characters or fewer are returned as they are; longer ones go through
        // TextMasks.mask with both counts set to 1.
        return nickName.length() > 2 ? TextMasks.mask(nickName, 1, 1) : nickName;
    }

    /**
     * 获取存储的Token
     * @return Token
     */
    public String getStoredToken() {
        // Returns the stored SufKey hash written by initKeys.
        return PrefKeys.getSignSufParam();
    }

    /**
     * 同步配置
     * @param syncListener 同步的监听
     */
    public void syncConfig(SyncListener syncListener) {
        // onFinish is called on the failure path and at the end of the success path, whether or
        // not the config changed.
        RewardService.getInstance().getAppConfig(new NetCallBack<String>() {
            @Override
            public void onError(ErrorInfo error) {
                if (syncListener != null) {
                    syncListener.onFinish();
                }
            }

            @Override
            public void onSuccess(String response) {
                Result result = JsonUtils.parseResult(response, String.class);
                if (result.isOk()) {
                    // The payload is encrypted; when decryption yields an empty string, nothing is
                    // saved and the current config stays in place.
                    String configJson = ConfigCipher.decrypt((String) result.data);
                    if (!TextUtils.isEmpty(configJson)) {
                        // The raw JSON is saved before parsing, so the stored copy is kept even
                        // when parsing fails.
                        PrefKeys.saveAppConfig(configJson);
                        try {
                            ConfigSource serverConfig = JsonUtils.parseObject(configJson,
                                    ConfigSource.class);
                            config = serverConfig;
                        } catch (Exception e) {
                            e.printStackTrace();
                            // 设置默认值
                            config = new ConfigSource();
                        }
                    }
                }
                if (syncListener != null) {
                    syncListener.onFinish();
                }
            }
        });
    }

    /**
     * 是否需要刷新
     * @return 是否需要刷新
     */
    public final boolean isRefreshEnabled() {
        // 默认需要刷新
        boolean refresh = true;
        // The field is copied into a local so that all checks read the same object even if
        // syncConfig swaps it meanwhile.
        ConfigSource config = this.config;
        if (config != null) {
            ConfigSource.TaskConfig task = config.task;
            if (task != null) {
                refresh = task.isRefresh;
            }
        }
        return refresh;
    }

    /**
     * 检查并初始化密钥
     */
    public void ensureIdentity() {
        String preKey = PrefKeys.getSignPreParam();
        String sufKey = PrefKeys.getSignSufParam();
        // 判断是否需要刷新
        boolean refresh = this.isRefreshEnabled();
        // Because isRefreshEnabled defaults to true, keys are regenerated on every call unless the
        // config's task section turns refresh off.
        if (TextUtils.isEmpty(preKey) || TextUtils.isEmpty(sufKey) || refresh) {
            // initKeys runs on the executor, so the keys may still hold their old values right
            // after this method returns.
            ThreadPools.getExecutor().execute(() -> initKeys());
        }
    }

    /**
     * 构建缓存Key
     * @return 缓存Key
     */
    public String buildCacheKey(String extra, String aId, String slotId, long timestamp) {
        int ver = AppConfig.getVersionCode();

        String prefixKey = PrefKeys.getSignPreParam()
                + DeviceCheckUtils.getDeviceId();

        // Layout is prefix_version_extra_timestamp_aId_slotId; with prefix "pd", version 12, extra
        // "e", timestamp 1000, aId "a" and slotId "s" the key is "pd_12_e_1000_a_s".
        return prefixKey + "_" + ver + "_" + extra + "_" + timestamp + "_" + aId + "_" + slotId;
    }

    /** The device id that reward requests carry. */
    public String getDeviceId() {
        return DeviceCheckUtils.getDeviceId();
    }

    /** The seed of a reward signature: its fields joined in a fixed order. */
    public String buildSignSeed(String deviceId, String key, String root, long displayTime) {
        // For example, deviceId "d", key "k", root "0" and displayTime 5 give "d_k_0_5".
        return deviceId + "_" + key + "_" + root + "_" + displayTime;
    }

    /** MD5 of the app's signing certificate. */
    public String getAppSign() {
        List<String> signs = com.blankj.utilcode.util.AppUtils.getAppSignaturesMD5();
        // Uses the first signature and returns an empty string when none are reported.
        return ListUtils.isNotEmpty(signs) ? signs.get(0) : "";
    }

    /** True when an auto-click accessibility plugin runs, so the reward features stay shut. */
    public boolean isRestricted(Activity activity) {
        return hasRiskAccessibilityPlugin(activity);
    }

    /**
     * 获取缓存Key的前缀
     * @return 前缀
     */
    public String getCacheKeyPrefix() {
        // Gives the same prefix that buildCacheKey puts in front of its first underscore.
        return PrefKeys.getSignPreParam() + DeviceCheckUtils.getDeviceId();
    }

    /**
     * 获取敏感配置
     * @return 敏感配置
     */
    public ConfigSource getSensitiveConfig() {
        // Creates a config if none exists, so the sensitive block below can always be stored
        // somewhere.
        if (this.config == null) {
            this.config = new ConfigSource();
        }
        ConfigSource.SensitiveConfig sensitive = this.config.sensitive;
        // An empty ai_carve_gold counts as no sensitive block; in that case the last cached copy
        // is restored, and a missing cache leaves the block as it was.
        if (sensitive == null || StringUtils.isEmpty(sensitive.ai_carve_gold)) {
            // 从缓存中获取配置
            String localJson = PrefKeys.getSensitiveText();
            if (!StringUtils.isEmpty(localJson)) {
                this.config.sensitive = JsonUtils.parseObject(localJson, ConfigSource.SensitiveConfig.class);
            }
        } else {
            // A block that is present is written to storage, so it is still there after a later
            // failed sync.
            PrefKeys.saveSensitiveText(JsonUtils.toJson(this.config.sensitive));
        }
        return this.config;
    }

    /**
     * 宝箱是否时间到
     * @return true：是，false：否
     */
    public boolean isTreasureTimeUp() {
        // Uses strictly less than zero, so at exactly 0 ms left the treasure is not yet open.
        return getTreasureRemainingTime() < 0;
    }

    /**
     * 获取宝箱剩余时间
     * @return 剩余时间（MS）
     */
    public long getTreasureRemainingTime() {
        // 获取开宝箱时间
        long openTime = PrefKeys.getOpenTreasureLastTime();
        // 获取当前时间
        long current = System.currentTimeMillis();
        long gap = current - openTime;
        // 远程配置的时间间隔
        long configTime = this.config != null && this.config.task != null
                ? this.config.task.openTreasureTime : 0;
        // A nonzero remote interval takes the place of the 3-minute default. For example, with no
        // remote value and the box opened 60000 ms ago, 180000 - 60000 = 120000 ms remain.
        long tr = configTime != 0 ? configTime - gap : TREASURE_DURATION_MS - gap;

        return tr;
    }

    /**
     * 尝试展示更新弹窗
     * @param activity 页面
     * @return 是否触发升级
     */
    public boolean tryShowUpdate(Activity activity) {
        // Without privacy consent or a live activity there is no dialog and no update.
        if (!PrefKeys.isAgreePrivacyProtocol() || !com.blankj.utilcode.util.ActivityUtils.isActivityAlive(activity)) {
            return false;
        }
        // 服务端更新配置
        if (this.config == null || this.config.update == null) {
            return false;
        }
        int currentVersionCode = com.blankj.utilcode.util.AppUtils.getAppVersionCode();
        // 判断是否需要展示
        if (this.config.update.version > currentVersionCode && isUpdateEnabled()) {
            // vivo/OPPO渠道无下载链接时不触发升级
            if (isVivoOppoChannel() && StringUtils.isEmpty(config.update.oppoDownUrl)) {
                return false;
            }
            showUpdateDialog(activity);
            return true;
        }
        return false;
    }

    /**
     * 判断是否为vivo或者OPPO渠道
     * @return true：是，false：否
     */
    public boolean isVivoOppoChannel() {
        String oppo = "vivo_oppo";
        // True only when the CHANNEL meta-data equals "vivo_oppo" (case ignored) and either one of
        // the two ROM checks matches or the build is a debug build.
        return oppo.equalsIgnoreCase(ManifestUtils.getMetaData("CHANNEL")) && (
                com.blankj.utilcode.util.RomUtils.isVivo() || com.blankj.utilcode.util.RomUtils.isOppo() || AppConfig.isDebug());
    }

    /**
     * 展示更新弹窗
     * @param activity 页面
     */
    public void showUpdateDialog(Activity activity) {
        // The same checks as tryShowUpdate, repeated so that a direct call cannot open the dialog
        // without consent or config.
        if (!PrefKeys.isAgreePrivacyProtocol()) {
            return;
        }
        if (this.config == null || this.config.update == null) {
            return;
        }
        ConfigSource.UpdateConfig update = this.config.update;
        // 标记更新弹窗展示中
        RewardAdManager.getInstance().setUpdateDialogShowing(true);
        UpdateDialog.Builder builder = new UpdateDialog.Builder(activity);
        builder.setTitle(update.subTitle);
        UpdateDialog.Builder contentBuilder = builder.setForced(update.forceEnable).setContent(update.content);
        // The URL follows the same channel rule that tryShowUpdate used, so the link checked there
        // is the one shown here.
        String downloadUrl = isVivoOppoChannel() ? update.oppoDownUrl : update.downUrl;
        contentBuilder.downloadUrl = downloadUrl;
        // Fixed hash passed to the dialog with the download.
        contentBuilder.fileMd5 = "560017dc94e8f9b65f4ca997c7feb326";
        BaseDialog.OnDismissListener dismissListener = TaskService::onUpdateDialogDismissed;
        contentBuilder.dismissListeners.add(dismissListener);
        contentBuilder.show();
    }

    /**
     * Static because it only resets the shared flag in RewardAdManager and needs no TaskService
     * state.
     */
    public static void onUpdateDialogDismissed(BaseDialog dialog) {
        // 取消更新弹窗展示标记
        RewardAdManager.getInstance().setUpdateDialogShowing(false);
    }

    /**
     * 当前机型是否启用更新
     * @return 是否启用
     */
    public final boolean isUpdateEnabled() {
        if (this.config == null || this.config.update == null) {
            return false;
        }
        // ROMs are checked in a fixed order and the first match wins; a device matching none of
        // the five uses otherEnable.
        if (com.blankj.utilcode.util.RomUtils.isHuawei()) {
            return this.config.update.huaweiEnable;
        } else if (com.blankj.utilcode.util.RomUtils.isOppo()) {
            return this.config.update.oppoEnable;
        } else if (com.blankj.utilcode.util.RomUtils.isXiaomi()) {
            return this.config.update.xiaomiEnable;
        } else if (com.blankj.utilcode.util.RomUtils.isVivo()) {
            return this.config.update.vivoEnable;
        } else if (com.blankj.utilcode.util.RomUtils.isMeizu()) {
            return this.config.update.meizuEnable;
        } else {
            return this.config.update.otherEnable;
        }
    }

    /**
     * 当前机型的商店开关
     * @return 是否启用
     */
    public boolean isStoreEnabled() {
        // Unlike the update flags, a missing store config or a false taskEnable means enabled.
        if (this.config == null || this.config.store == null || !this.config.taskEnable) {
            return true;
        }
        if (com.blankj.utilcode.util.RomUtils.isHuawei()) {
            return this.config.store.huaweiEnable;
        } else if (com.blankj.utilcode.util.RomUtils.isOppo()) {
            return this.config.store.oppoEnable;
        } else if (com.blankj.utilcode.util.RomUtils.isXiaomi()) {
            return this.config.store.xiaomiEnable;
        } else if (com.blankj.utilcode.util.RomUtils.isVivo()) {
            return this.config.store.vivoEnable;
        } else if (com.blankj.utilcode.util.RomUtils.isMeizu()) {
            return this.config.store.meizuEnable;
        } else {
            return this.config.store.otherEnable;
        }
    }

    /**
     * Root checking is off unless the store config turns it on.
     */
    public boolean isCheckRootEnabled() {
        if (this.config == null || this.config.store == null) {
            return false;
        }
        return config.store.checkRoot;
    }

    /**
     * 是否启用启动广告
     *
     * @return 是否启用
     */
    public boolean isSplashLoadEnabled() {
        if (this.config != null && this.config.ad != null) {
            return config.ad.isLoadSplash;
        }
        return false;
    }

    /**
     * 是否强制任务
     * @return 是否强制
     */
    public boolean isForceTask() {
        boolean result = false;
        if (this.config != null && this.config.task != null) {
            result = config.task.isForce;
        }
        return result;
    }

    /**
     * 是否展示瓜分
     * @return 是否展示
     */
    public boolean shouldShowCarveUp() {
        // Shown by default when there is no task config.
        boolean result = true;
        if (this.config != null && this.config.task != null) {
            result = config.task.showCarveUp;
        }
        return result;
    }

    /**
     * 获取像素数
     * @return 像素数
     */
    public int getPixelCount() {
        if (this.config != null && this.config.plugin != null) {
            // A value of zero or below falls back to 50, the same as a missing config.
            return config.plugin.pixelCount > 0 ? config.plugin.pixelCount : 50;
        }
        return 50;
    }

    /**
     * 格式化数字
     * @param num 数字
     * @return 格式化结果
     */
    public String formatCount(int num) {
        return DeviceCheckUtils.formatMinuteSecond(num);
    }

    /**
     * 是否为调试模式或特定ROM设备
     * @return 是否满足
     */
    public boolean isSpecialDevice() {
        if (AppConfig.isDebug()) {
            return true;
        }
        return com.blankj.utilcode.util.RomUtils.isHuawei();
    }

    /**
     * 是否允许发布上架
     * @return 是否允许
     */
    public boolean isPublishEnabled() {
        if (this.config != null && this.config.store != null) {
            return this.config.store.publishEnable;
        }
        return true;
    }

    /**
     * 获取Key
     * @return Key
     */
    public String getKey() {
        if (this.config != null) {
            return this.config.key;
        }
        return "";
    }

    /**
     * 设置Key
     * @param key Key
     */
    public void setKey(String key) {
        if (this.config != null) {
            this.config.key = key;
        }
    }

    /**
     * 获取最大允许错误次数
     * @return 错误次数
     */
    public int getMaxRewardErrorCount() {
        if (this.config != null && this.config.ad != null) {
            // Both error limits fall back to 60 when missing or not positive.
            return config.ad.maxRewardErrorCount > 0 ? config.ad.maxRewardErrorCount : 60;
        }
        return 60;
    }

    /**
     * 获取最大允许错误次数
     * @return 错误次数
     */
    public int getMaxInteractionErrorCount() {
        if (this.config != null && this.config.ad != null) {
            return config.ad.maxInteractionErrorCount > 0 ? config.ad.maxInteractionErrorCount : 60;
        }
        return 60;
    }

    /**
     * 获取广告请求间隔
     * @return 广告请求间隔
     */
    public long getRequestAdInterval() {
        if (this.config != null && this.config.ad != null) {
            // Falls back to 30 * 1000 = 30000 ms.
            return config.ad.requestAdIntervalTime > 0 ? config.ad.requestAdIntervalTime : 30 * 1000;
        }
        return 30 * 1000;
    }

    /**
     * 获取插全屏广告再次加载间隔
     * @return 插全屏广告再次加载间隔
     */
    public int getReloadInteractionInterval() {
        if (this.config != null && this.config.ad != null) {
            // Falls back to 30 * 60 * 1000 = 1800000 ms, that is 30 minutes.
            return config.ad.reloadInteractionIntervalTime > 0 ? config.ad.reloadInteractionIntervalTime : 30 * 60 * 1000;
        }
        return 30 * 60 * 1000;
    }

    /**
     * 获取激励视频广告再次加载间隔
     * @return 激励视频广告再次加载间隔
     */
    public int getReloadRewardInterval() {
        if (this.config != null && this.config.ad != null) {
            // Same 1800000 ms fallback as the interstitial reload interval.
            return config.ad.reloadRewardIntervalTime > 0 ? config.ad.reloadRewardIntervalTime : 30 * 60 * 1000;
        }
        return 30 * 60 * 1000;
    }

    /**
     * 获取插全屏广告展示间隔
     * @return 插全屏广告展示间隔
     */
    public int getShowInteractionAdInterval() {
        if (this.config != null && this.config.ad != null) {
            return config.ad.showInteractionAdInterval > 0 ? config.ad.showInteractionAdInterval : 2;
        }
        return 2;
    }

    /**
     * 获取红包雨展示间隔
     * @return 红包雨展示间隔
     */
    public int getRedRainRewardAdInterval() {
        // Debug builds use an interval of 1 whatever the config says.
        if (AppConfig.isDebug()) {
            return 1;
        }
        if (this.config != null && this.config.ad != null) {
            return config.ad.showRedRainRewardAdInterval > 0 ? config.ad.showRedRainRewardAdInterval : 3;
        }
        return 3;
    }

    /**
     * 是否存在风险插件
     * @param context 上下文
     * @return true：是，false：否
     */
    public boolean hasRiskAccessibilityPlugin(Context context){
        // For a dead activity this returns false before any scan and logs no analytics event.
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(context)) {
            return false;
        }
        boolean hasRiskAccessibilityPlugin = false;
        StringBuilder plugins = new StringBuilder();
        if (config != null && config.plugin != null) {
            String packageNames = config.plugin.packageNames;
            if (!StringUtils.isEmpty(packageNames)) {
                // The configured list is comma-separated; with no list configured, nothing is
                // scanned and the method returns false.
                String[] packages = packageNames.split(",");
                // 是否存在风险插件
                try {
                    // Only enabled services of the generic feedback type are listed; any exception
                    // from the lookup or the loop is printed and the scan stops with the result
                    // found so far.
                    List<AccessibilityServiceInfo> runningServices = ((AccessibilityManager)context.getSystemService(Context.ACCESSIBILITY_SERVICE)).getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC);
                    Iterator<AccessibilityServiceInfo> iterator = runningServices.iterator();

                    while(iterator.hasNext()) {
                        AccessibilityServiceInfo info = iterator.next();
                        // The inner loop runs once for each configured package, so each service's
                        // package name is appended to the report once for each entry in the list.
                        for(String packageName : packages){
                            if(info.getResolveInfo() != null && info.getResolveInfo().serviceInfo != null && !TextUtils.isEmpty(info.getResolveInfo().serviceInfo.packageName)){
                                plugins.append(info.getResolveInfo().serviceInfo.packageName);
                                plugins.append(",");
                                // A service is flagged when its package exactly matches a
                                // configured name or contains one of the three auto-click
                                // substrings, whatever the list holds.
                                if(info.getResolveInfo().serviceInfo.packageName.equals(packageName) ||
                                        info.getResolveInfo().serviceInfo.packageName.contains("autojs") ||
                                        info.getResolveInfo().serviceInfo.packageName.contains("autoClick") ||
                                        info.getResolveInfo().serviceInfo.packageName.contains("autoclick")){
                                    hasRiskAccessibilityPlugin = true;
                                }
                            }
                            // The service id is also matched by substring, so a configured name
                            // found anywhere in the id flags the service.
                            if(!TextUtils.isEmpty(info.getId()) && info.getId().contains(packageName)){
                                hasRiskAccessibilityPlugin = true;
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }
        // Every enabled service package found is sent to analytics, whether or not any of them was
        // flagged.
        if(!TextUtils.isEmpty(plugins.toString())){
            HashMap<String, String> map = new HashMap<>();
            map.put("userId", AppInfo.getInstance().getUserId());
            map.put("plugin", plugins.toString());
            MobclickAgent.onEvent(context, "plugin_package_names", map);
        }
        return hasRiskAccessibilityPlugin;
    }

    /**
     * 检查是否Root
     */
    public final boolean isRootedDevice() {
        // 1. 检查 Build.TAGS
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }

        // 2. 检查核心 Root/Xposed 文件
        if (DeviceCheckUtils.hasRootOrXposedFiles()) {
            return true;
        }

        // 3. 检查 'su' 命令是否存在
        if (hasSuWhichBinary()) {
            return true;
        }

        // 4. 尝试执行 'su' 命令
        if (hasSuCommand()) {
            return true;
        }

        return false;
    }

    /**
     * 检查是否存在 'su'
     * @return 是否存在
     */
    public final boolean hasSuWhichBinary() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Any line of output from which counts as finding su; no output means not found.
            return in.readLine() != null;
        } catch (Throwable t) {
            // Also covers a missing which binary: any failure counts as not found.
            return false;
        } finally {
            if (process != null) {
                // The child process is destroyed on every path, including after an early return.
                process.destroy();
            }
        }
    }

    /**
     * 检查 'su' 是否可以执行成功
     * @return 是否执行成功
     */
    public final boolean hasSuCommand() {
        Process process = null;
        boolean result = false;
        try {
            process = Runtime.getRuntime().exec("su");
            OutputStream os = process.getOutputStream();
            // Sending exit makes a granted su shell end on its own, so waitFor can return.
            os.write("exit\n".getBytes());
            os.flush(); // 确保命令被发送
            os.close();
            process.waitFor();
            // Only exit code 0 counts as root; a denied or failed su gives a nonzero code or
            // throws.
            result = (process.exitValue() == 0);
        } catch (Exception e) {
            result = false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return result;
    }

    /**
     * 使用公钥加密数据
     * @param publicKey 公钥
     * @param data 数据
     * @return 加密结果，失败时为空字符串
     */
    public final String encryptWithPublicKey(String publicKey, String data) {
        // The key arrives as a Base64 text; any failure in loading it or encrypting yields an
        // empty string, which reportEnvironment then sends as the api parameter.
        try {
            return RsaUtils.encrypt(RsaUtils.loadPublicKey(publicKey),
                    data);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
