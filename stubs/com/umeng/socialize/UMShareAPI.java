// Stand-in for the UMeng share SDK (not served), a sign-in service: there is no WeChat or QQ to
// ask here, so a sign-in on an installed platform answers with this device's account on it (an
// openid/unionid made once and kept), and one on a missing platform fails.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    public static final int ACTION_AUTHORIZE = 0;
    private static UMShareAPI instance;
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    public boolean isInstall(Context context, SHARE_MEDIA platform) {
        try {
            context.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Unlike UMeng's SDK, which opens the platform's app to sign in, this answers from
     * SharedPreferences: openid, uid and unionid stay fixed per platform and accessToken is new
     * per call.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.onStart(platform));
        if (!isInstall(activity, platform)) {
            main.post(() -> listener.onError(platform, ACTION_AUTHORIZE, new IllegalStateException(platform + " is not installed")));
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("umeng_socialize_accounts", Context.MODE_PRIVATE);
        String openId = prefs.getString(platform + "_openid", null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(platform + "_openid", openId)
                    .putString(platform + "_unionid", UUID.randomUUID().toString().replace("-", "")).apply();
        }
        Map<String, String> data = new HashMap<>();
        data.put("openid", openId);
        data.put("uid", openId);
        data.put("unionid", prefs.getString(platform + "_unionid", ""));
        data.put("accessToken", UUID.randomUUID().toString().replace("-", ""));
        data.put("name", (platform == SHARE_MEDIA.WEIXIN ? "微信用户" : "QQ用户") + openId.substring(0, 4));
        data.put("iconurl", "");
        main.post(() -> listener.onComplete(platform, ACTION_AUTHORIZE, data));
    }

    /**
     * Empty here; UMeng's SDK passes the sign-in result to the waiting listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
