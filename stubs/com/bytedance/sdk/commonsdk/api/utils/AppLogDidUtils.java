// Stand-in for the common SDK's AppLog device-id watcher (not served): one per app id; tells the
// listener whether the AppLog instance holds a device id.
package com.bytedance.sdk.commonsdk.api.utils;

import android.text.TextUtils;

import com.bytedance.applog.IAppLogInstance;

import java.util.HashMap;
import java.util.Map;

public final class AppLogDidUtils {
    private static final Map<String, AppLogDidUtils> INSTANCES = new HashMap<>();
    public volatile boolean hasCallbackResult;

    public interface Callback {
        void onDidResult(boolean result);
    }

    public static synchronized AppLogDidUtils getInstance(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return null;
        }
        AppLogDidUtils utils = INSTANCES.get(appId);
        if (utils == null) {
            utils = new AppLogDidUtils();
            INSTANCES.put(appId, utils);
        }
        return utils;
    }

    public void setDidListener(IAppLogInstance instance, Callback callback) {
        boolean result = instance != null && !TextUtils.isEmpty(instance.getDid());
        hasCallbackResult = true;
        if (callback != null) {
            callback.onDidResult(result);
        }
    }
}
