package com.bytedance.sdk.commonsdk.biz.proguard.listener;

import com.bytedance.sdk.commonsdk.biz.proguard.error.ErrorInfo;

/** Told when the request keys are ready, or that none could be had. */
public interface TokenCallBack {
    void onTokenReady(String token, String randomKey, String simpleKey);

    void onError(ErrorInfo errorInfo);
}
