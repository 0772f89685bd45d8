/*
 * Wraps UMeng set-up, third-party sign-in and sharing. preInit runs first with only the key and
 * the manifest's CHANNEL meta-data, and init later registers the phone device type. login asks the
 * share SDK for the platform's user info and turns every callback into AuthCallback, keyed by the
 * app's SharePlatform rather than UMeng's SHARE_MEDIA. The host activity must forward
 * onActivityResult through this class so the SDK receives the platform app's answer.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.commonsdk.biz.proguard.util.ManifestUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/** UMeng set-up and the WeChat/QQ sign-in through the UMeng share SDK. */
public final class SocialManager {
    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";

    private SocialManager() {
    }

    /** Before privacy consent: UMeng collects nothing yet. */
    public static void preInit(Context context) {
        UMConfigure.preInit(context, UMENG_APP_KEY, ManifestUtils.getMetaData("CHANNEL"));
    }

    public static void init(Context context, boolean debug) {
        UMConfigure.init(context, UMENG_APP_KEY, ManifestUtils.getMetaData("CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public static boolean isInstalled(Context context, SharePlatform platform) {
        return UMShareAPI.get(context).isInstall(context, platform.media);
    }

    public static void login(Activity activity, SharePlatform platform, AuthCallback callback) {
        // The listener captures platform, so every callback reports the app's enum whatever
        // SHARE_MEDIA UMeng passes.
        UMShareAPI.get(activity).getPlatformInfo(activity, platform.media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
                callback.onStart(platform);
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                AuthCallback.AuthInfo info = new AuthCallback.AuthInfo();
                // Each field is read from UMeng's unified map keys; a key the platform did not
                // send leaves that AuthInfo field null.
                info.openId = data.get("openid");
                info.unionId = data.get("unionid");
                info.name = data.get("name");
                info.avatar = data.get("iconurl");
                info.accessToken = data.get("accessToken");
                callback.onComplete(platform, info);
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
                callback.onError(platform, t);
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
                callback.onCancel(platform);
            }
        });
    }

    /** Hands the action's content to the platform's app. */
    public static void share(Activity activity, SharePlatform platform, ShareAction action) {
        // The action must already carry its content; this only sets the target platform and sends
        // it.
        action.setPlatform(platform.media).share();
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
}
