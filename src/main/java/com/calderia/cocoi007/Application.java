/*
 * Sets up the app process. A static block installs the default pull-to-refresh header and footer
 * builders, and onCreate runs initComponents. initComponents wires utilities, routing, title bar
 * style, activity tracking, scheme handling and a network-loss toast, and calls initNetwork only
 * once the privacy protocol has been agreed. initNetwork configures the shared EasyHttp client and
 * then starts crash reporting, push registration on a pool thread and the ad SDK; that SDK's
 * success callback sets up rewards and starts DPSdk on the UI thread. DPSdk start attempts are
 * counted in the shared static sInitRetryCount, and the final outcome is reported to
 * AdSdkInitializer.initCallback.
 */
package com.calderia.cocoi007;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.DeviceCheckUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardInit;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial.AdSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ManifestUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TaskService;
import com.bytedance.sdk.commonsdk.biz.proguard.task.AppInfo;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.pc.SocialManager;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.HostSchemeFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeFactoryManager;
import com.bumptech.glide.Glide;
import com.calderia.cocoi007.widget.TitleBarStyle;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.doudou.widget.bar.TitleBar;
import com.google.gson.Gson;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cookie.CookieManger;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.model.HttpParams;

import java.net.Proxy;
import java.util.HashMap;

import kotlin.Unit;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public class Application extends android.app.Application {
    public static final String appTag = "MyApplication";
    public static final String httpTag = "RxEasyHttp";
    /**
     * Counts DPSdk start attempts for the whole process. It is incremented on every attempt and
     * never reset in this class, so once it passes 2, every later startDpSdkWithRetry call fails
     * at once, including calls made from a later reinitDpSdk.
     */
    public static int sInitRetryCount = 0;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> createFooter(context, layout));
    }

    /**
     * Edits the header set already held by the EasyHttp singleton, so it only affects requests
     * once initNetwork has registered the common headers. An empty token leaves any existing
     * Authorization header in place; removeAuthHeader is what clears it.
     */
    public static void addCommonHeaders() {
        HttpHeaders httpHeaders = EasyHttp.getInstance().getCommonHeaders();
        String token = AppInfo.getInstance().getToken();
        if (!StringUtils.isEmpty(token)) {
            httpHeaders.put("Authorization", "Bearer " + token);
        }
        // Unlike initNetwork, this adds romName without checking the privacy agreement.
        httpHeaders.put("romName", RomUtils.getRomInfo().getName());
    }

    public static void removeAuthHeader() {
        HttpHeaders httpHeaders = EasyHttp.getInstance().getCommonHeaders();
        httpHeaders.remove("Authorization");
    }

    public static DPSdkConfig buildDpConfig() {
        DPSdkConfig.Builder builder = new DPSdkConfig.Builder();
        DPSdkConfig dpSdkConfig = builder.debug(AppConfig.isDebug())
                .build();
        return dpSdkConfig;
    }

    /**
     * Joins the app version code, the literal Android, the OS release, the display build id, the
     * brand and the model, each followed by a comma, so the result always ends with a comma; for
     * example, version code 7 on release 13 begins "7,Android,13,".
     */
    public static String getUserAgent() {
        StringBuilder sb = new StringBuilder();
        sb.append(com.blankj.utilcode.util.AppUtils.getAppVersionCode()).append(",");
        // 系统类型
        sb.append("Android").append(",");
        // 系统版本
        sb.append(Build.VERSION.RELEASE).append(",");
        sb.append(Build.DISPLAY).append(",");
        sb.append(Build.BRAND).append(",");
        sb.append(Build.MODEL).append(",");
        return sb.toString();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initComponents(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Forwards the system memory signals to Glide so its caches shrink with the app.
        Glide.get(this).onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide.get(this).onTrimMemory(level);
    }


    /**
     * Utils.init runs first because later steps, such as Utils.getApp in initNetwork and the
     * ToastUtils call in the network callback, depend on it. ARouter's log and debug flags are
     * switched on before ARouter.init so they take effect for that init.
     */
    public final void initComponents(android.app.Application app) {
        Utils.init(app);
        // With both switches off, LogUtils calls later in this class print nothing, including the
        // channel and DPSdk logs.
        com.blankj.utilcode.util.LogUtils.getConfig().setLogSwitch(false).setConsoleSwitch(false);
        if (AppConfig.isDebug()) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(app);
        TitleBar.setDefaultStyle(new TitleBarStyle());
        SocialManager.preInit(app);
        // Registering the activity tracker here is what lets the network callback below ask for
        // the resumed activity.
        com.calderia.cocoi007.manager.ActivityManager.getInstance().register(app);
        SchemeFactoryManager.getOrCreate().register(new HostSchemeFactory());
        ConnectivityManager connectivityManager = ContextCompat.getSystemService(app, ConnectivityManager.class);
        // registerDefaultNetworkCallback needs API level N, so older devices get no network-loss
        // toast.
        if (connectivityManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onLost(@NonNull Network network) {
                    // 仅在当前页面处于前台时提示网络错误
                    Activity activity = com.calderia.cocoi007.manager.ActivityManager.getInstance().getResumedActivity();
                    // The instanceof check also rejects null, which covers the case where no
                    // activity is currently resumed.
                    if (!(activity instanceof LifecycleOwner)) {
                        return;
                    }
                    if (((LifecycleOwner) activity).getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                        return;
                    }
                    ToastUtils.showShort(R.string.common_network_error);
                }
            });
        }
        // Without agreement, the HTTP setup and every SDK started by initNetwork are skipped on
        // this launch path.
        if (com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys.isAgreePrivacyProtocol()) {
            initNetwork();
        }
    }

    /**
     * Each call, including those from reinitDpSdk, runs DPSdk.init again before the next start
     * attempt.
     */
    public static void initDpSdk() {
        initDpSdkConfig();
        startDpSdkWithRetry();
    }

    public static void initDpSdkConfig() {
        DPSdkConfig dpSdkConfig = buildDpConfig();
        // Utils.getApp only returns the app after the Utils.init call in initComponents.
        DPSdk.init(com.blankj.utilcode.util.Utils.getApp(), "SDK_Setting_5411919.json", dpSdkConfig);
    }

    /**
     * The GlobalSetting values are applied before GDTAdSdk.init is called.
     */
    public static void initAds() {
        HashMap<String, Boolean> infos = new HashMap<>();
        infos.put("hieib", false);
        GlobalSetting.setConvOptimizeInfo(infos);
        //广点通通道
        GlobalSetting.setChannel(DeviceCheckUtils.getGdtChannel());
        //初始化广点通sdk
        GDTAdSdk.init(Utils.getApp(), "YOUR_GDT_APP_ID");
    }

    /**
     * The app name comes from the string resource, the debug flag follows AppConfig, and download
     * notifications are shown.
     */
    public static void initKsAd(Context app) {
        // 初始化快手联盟广告sdk
        KsAdSDK.init(app, new SdkConfig.Builder()
                .appId("YOUR_KS_APP_ID")
                .appName(StringUtils.getString(R.string.app_name))
                .showNotification(true) // 是否展示下载通知栏
                .debug(AppConfig.isDebug())
                .build());

    }

    /**
     * Builds a fresh header set here and hands it to addCommonHeaders below; addCommonHeaders and
     * removeAuthHeader later edit that registered set.
     */
    public static void initNetwork() {
        EasyHttp.init(com.blankj.utilcode.util.Utils.getApp());
        OkHttpClient mOkHttpClient = new OkHttpClient
                .Builder()
                .build();
        // 统一添加 header
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("User-Agent", getUserAgent());
        // The channel comes from the manifest meta-data entry CHANNEL.
        String channelName = ManifestUtils.getMetaData("CHANNEL");
        httpHeaders.put("Channel", channelName);
        // 调试渠道
        if (AppConfig.isDebug()) {
            com.blankj.utilcode.util.LogUtils.e(appTag, ManifestUtils.getMetaData("CHANNEL"));
        }
        String token = AppInfo.getInstance().getToken();
        if (!StringUtils.isEmpty(token)) {
            httpHeaders.put("Authorization", "Bearer " + token);
        }

        HttpParams httpParams = new HttpParams();

        // 默认添加统一参数
        String versionInfo = String.valueOf(124);
        // appVersion is the fixed value 124, not the installed version code that getUserAgent
        // reports.
        httpHeaders.put("appVersion", versionInfo);
        // The debug header is always "0", whatever AppConfig.isDebug returns.
        httpHeaders.put("debug", "0");

        if (com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys.isAgreePrivacyProtocol()) {
            // romName is only sent when the privacy protocol has been agreed.
            httpHeaders.put("romName", RomUtils.getRomInfo().getName());
        }

        // Proxy.NO_PROXY bypasses any system proxy. Failed requests are retried up to 3 times,
        // with a 500 ms delay that EasyHttp increases by 500 ms per further retry. Connect timeout
        // is 10 s, read and write timeouts are 60 s, and the cache is capped at 50 * 1024 * 1024 =
        // 52,428,800 bytes.
        EasyHttp.getInstance()
                .setOkHttpClient(mOkHttpClient)
                .debug(httpTag, false)
                .setProxy(Proxy.NO_PROXY)
                .setBaseUrl(getBaseUrl())
                .setRetryCount(3)
                .setRetryDelay(500)
                .setRetryIncreaseDelay(500)
                .setReadTimeOut(60000)
                .setWriteTimeOut(60000)
                .setConnectTimeout(10000)
                .setCookieStore(new CookieManger())
                .setCacheMaxSize(50 * 1024 * 1024)
                .setCacheVersion(1)
                .addCommonHeaders(httpHeaders)
                .addCommonParams(httpParams)
                .addConverterFactory(GsonConverterFactory.create(new Gson()));

        TaskService.getInstance().checkTaskSessionDefault();
        SocialManager.init(Utils.getApp(), false);
        CrashReport.initCrashReport(Utils.getApp(), "YOUR_BUGLY_APP_ID", false);
        // Push registration runs on a ThreadPools executor thread rather than the thread running
        // initNetwork.
        com.bytedance.sdk.commonsdk.biz.proguard.thread.ThreadPools.getExecutor().execute(Application::registerPush);
        // DPSdk only starts from the success path, and it is posted to the UI thread through
        // ThreadUtils. On failure the callback only logs, so DPSdk is not started and initCallback
        // is not notified from here.
        AdSdkInitializer.initSdk(Utils.getApp(), new TTAdSdk.Callback() {
            @Override
            public void success() {
                RewardInit helper = RewardInit.INSTANCE;
                helper.init(Utils.getApp());
                // The lambda must return Unit.INSTANCE to satisfy the Kotlin function type; the
                // started flag is ignored.
                helper.checkStart(started -> Unit.INSTANCE);
                ThreadUtils.runOnUiThread(Application::reinitDpSdk);
            }

            @Override
            public void fail(int i, String s) {
                com.blankj.utilcode.util.LogUtils.w(appTag, " fail: " + " code = " + i + " msg = " + s);
            }

            public static void restartDpSdk() {
                reinitDpSdk();
            }

            public static Unit ignoreBoolean(Boolean it) {
                return null;
            }
            public static Unit ignoreBooleanAgain(Boolean it) {
                return null;
            }

            public static void restartDpSdkAgain() {
                reinitDpSdk();
            }
        });
        // 初始化商业化sdk
        initAds();
    }

    /**
     * Both callbacks are empty, so the device token is not stored or forwarded here.
     */
    public static void registerPush() {
        PushAgent mPushAgent = PushAgent.getInstance(Utils.getApp());
        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
    }

    public static void reinitDpSdk() {
        initDpSdk();
    }

    public static String getBaseUrl() {
        // The return value is discarded, so the debug flag plays no part in choosing the URL.
        AppConfig.isDebug();
        // A system property can point the app at another server (the tests' local stand-in).
        return System.getProperty("cocoi007.baseUrl", "https://api.example");
    }

    //重新定义头部
    public static RefreshHeader createHeader(Context context, RefreshLayout layout) {
        // Builds the same plain ClassicsHeader that the static block creates inline.
        ClassicsHeader classicsHeader = new ClassicsHeader(context);
        return classicsHeader;
    }

    //重新定义尾部
    public static RefreshFooter createFooter(Context context, RefreshLayout layout) {
        // The static block uses this footer builder for every SmartRefreshLayout.
        return new ClassicsFooter(context).setDrawableSize(20);
    }

    /**
     * Traced: the first call sets the count to 1 and starts. A failure calls back here, the count
     * becomes 2 and it starts again. A second failure makes the count 3, which exceeds 2, so
     * initCallback.fail runs. That allows at most two start attempts per process.
     */
    public static void startDpSdkWithRetry() {
        sInitRetryCount++;
        if (sInitRetryCount > 2) {
            if (AdSdkInitializer.initCallback != null) {
                AdSdkInitializer.initCallback.fail("DPSdk init fail");
            }
            if (AppConfig.isDebug()) {
                com.blankj.utilcode.util.LogUtils.d(appTag, "startDPSdk init fail");
            }
            return;
        }
        // The start result arrives in onDpSdkStarted, which either retries or reports success.
        DPSdk.start((isSuccess, s) -> onDpSdkStarted(isSuccess, s));
    }

    public static void onDpSdkStarted(boolean isSuccess, String s) {
        com.blankj.utilcode.util.LogUtils.d(appTag, "startDPSdk isSuccess = " + isSuccess + " message = " + s + " current thread =" + Thread.currentThread());
        // The ad-enabled flag is set on every result, so a failed attempt disables ads until a
        // later attempt succeeds.
        AdSdkInitializer.setAdEnabled(isSuccess);
        if (!isSuccess) {
            startDpSdkWithRetry();
        } else {
            if (AdSdkInitializer.initCallback != null) {
                AdSdkInitializer.initCallback.success();
            }
        }
    }
}
