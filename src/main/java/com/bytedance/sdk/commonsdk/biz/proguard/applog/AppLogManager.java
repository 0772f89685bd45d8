/*
 * Keeps one AppLog instance per app id in a shared static map and sets it up from a token config
 * and a privacy controller. initAppLog gets or lazily creates the instance through
 * getAppLogInstance, then configures and starts it. bindDidListener then registers a device-id
 * callback on that same instance. When the id arrives, the callback asks the caller for a fresh
 * TokenApiConfig and binds the device id through DidBindHelper.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.applog;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IAppLogInstance;
import com.bytedance.applog.InitConfig;
import com.bytedance.sdk.commonsdk.api.ICommonPrivacyController;
import com.bytedance.sdk.commonsdk.api.IGetNewTokenApiConfigCallback;
import com.bytedance.sdk.commonsdk.api.utils.AppLogDidUtils;
import com.bytedance.sdk.commonsdk.api.utils.LGBase;
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringConcat;
import com.bytedance.sdk.commonsdk.biz.proguard.token.DidBindHelper;
import com.bytedance.sdk.djx.net.api.TokenApiConfig;

import java.util.HashMap;

public final class AppLogManager {
    // AppLog instances keyed by app id; "empty_devinfo" holds the one used when no app id is given
    public static final HashMap<String,IAppLogInstance> appInstances  = new HashMap<>();
    /**
     * An appId equal to the global AppLog's app id gets the global instance, not a map entry.
     */
    public static IAppLogInstance getAppLogInstance(String appId){
        if (!TextUtils.isEmpty(appId) && AppLog.getAppId().equals(appId)){
            return AppLog.getInstance();
        }
        // Taken together, the two conditions create an instance only when the key is absent. That
        // key is appId, or "empty_devinfo" when appId is null or empty. Example: the first call
        // with "a" finds no "a" key and stores a new instance. A second call with "a" finds the
        // key and creates nothing.
        boolean isInitDevInfoAppLog = appInstances.isEmpty() || TextUtils.isEmpty(appId)
                || (!TextUtils.isEmpty(appId) && !appInstances.containsKey(appId));
        isInitDevInfoAppLog = isInitDevInfoAppLog && !(appInstances.containsKey("empty_devinfo")
                && TextUtils.isEmpty(appId));
        if (isInitDevInfoAppLog) {
            IAppLogInstance instance = AppLog.newInstance();
            if(!TextUtils.isEmpty(appId)) {
                appInstances.put(appId, instance);
            } else {
                appInstances.put("empty_devinfo", instance);
            }
        }

        return appInstances.get(TextUtils.isEmpty(appId) ? "empty_devinfo" : appId);
    }

    public static void initAppLog(Context context,
                                  @NonNull TokenApiConfig config,
                                  @NonNull ICommonPrivacyController controller,
                                  boolean bPhoneBrandEnable,
                                  @NonNull final IGetNewTokenApiConfigCallback callback){
        // Fails fast, since both the instance lookup and DidBindHelper are keyed by this id.
        if(TextUtils.isEmpty(config.devInfoAppid)){
            throw new RuntimeException("DevInfo.sAppId isEmpty, 请确保 initParamsTask 在 initApplog 之前执行");
        }

        IAppLogInstance appLogInstance = getAppLogInstance(config.devInfoAppid);
        // Once the instance reports this app id, setup is skipped, so repeated calls neither
        // re-init it nor register a second did listener.
        if (!appLogInstance.getAppId().equals(config.devInfoAppid)) {
            InitConfig initConfig = new InitConfig(config.devInfoAppid, config.sdkName);
            initConfig.setUriConfig(0);
            initConfig.setAbEnable(true);
            initConfig.setAutoStart(true);
            // If any of these setters throws, the error is only logged. Init then proceeds with
            // the options that were set before it.
            try {
                initConfig.setMigrateEnabled(bPhoneBrandEnable);
                initConfig.setMacEnable(controller.isCanUseMac());
                initConfig.setImeiEnable(controller.isCanUsePhoneState());

                initConfig.setOaidEnabled(controller.isCanUseOAID());
                initConfig.setAndroidIdEnabled(controller.isCanUseAndroidId());
                initConfig.setIccIdEnabled(controller.isCanUseICCID());
                initConfig.setSerialNumberEnable(controller.isCanUseSerialNumber());
                initConfig.setGaidEnabled(controller.isCanUseGAID());
                initConfig.setOperatorInfoEnabled(controller.isCanUseOperatorInfo());
            }catch(Throwable ex){
                LGBase.e("BaseAppLogManage",StringConcat.newBuilder("Please use the recommended AppLog version: 6.15.2+, ex =")
                        .append(ex.getMessage()).toString());
            }
            appLogInstance.init(context, initConfig);
            // The listener goes on the instance just initialized, because getAppLogInstance
            // returns the stored entry for this id.
            bindDidListener(config,callback);
        }
    }

    public static void bindDidListener(@NonNull final TokenApiConfig config,
                                       @NonNull final IGetNewTokenApiConfigCallback callback){
        // A null helper means no listener is set and the device id is never bound.
        AppLogDidUtils appLogDidUtils = AppLogDidUtils.getInstance(config.devInfoAppid);
        if (appLogDidUtils != null) {
            appLogDidUtils.setDidListener(getAppLogInstance(config.devInfoAppid), new AppLogDidUtils.Callback() {
                @Override
                public void onDidResult(boolean result) {
                    // Binding happens only on a successful result. The token config is fetched
                    // from the callback at that moment instead of reusing config.
                    if (result) {
                        TokenApiConfig newTokenApiConfig = callback.getNewTokenApiConfig();
                        DidBindHelper.getInstance(config.devInfoAppid, config.bindDidSpName).bindDid(newTokenApiConfig);
                    }
                }
            });
        }
    }

}
