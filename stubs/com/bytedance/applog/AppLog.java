// Stand-in for the ByteDance AppLog analytics SDK (not served): instances that remember their app id
// and send nothing.
package com.bytedance.applog;

import android.content.Context;

public final class AppLog {
    private static final IAppLogInstance DEFAULT = newInstance();

    private AppLog() {
    }

    public static IAppLogInstance getInstance() {
        return DEFAULT;
    }

    public static String getAppId() {
        return DEFAULT.getAppId();
    }

    public static IAppLogInstance newInstance() {
        return new IAppLogInstance() {
            private String appId = "";

            @Override
            public void init(Context context, InitConfig config) {
                appId = config.getAid();
            }

            @Override
            public String getAppId() {
                return appId;
            }

            @Override
            public String getDid() {
                return ""; // nothing is registered, so no device id
            }
        };
    }
}
