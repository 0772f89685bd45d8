// Stand-in for the ByteDance AppLog analytics SDK (not served).
package com.bytedance.applog;

import android.content.Context;

public interface IAppLogInstance {
    void init(Context context, InitConfig config);

    String getAppId();

    String getDid();
}
