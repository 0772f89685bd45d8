package com.bytedance.sdk.commonsdk.biz.proguard.pc;

/** Outcome of a third-party sign-in, on the main thread. */
public interface AuthCallback {
    void onStart(SharePlatform platform);

    void onComplete(SharePlatform platform, AuthInfo info);

    void onError(SharePlatform platform, Throwable t);

    void onCancel(SharePlatform platform);

    /** The account a platform answered with. */
    class AuthInfo {
        public String openId;
        public String name;
        public String accessToken;
        public String avatar;
        public String unionId;
    }
}
