package com.bytedance.sdk.commonsdk.biz.proguard.listener;

/** Outcome of fetching the daily task token. */
public interface TaskListener {
    void onSuccess(String token);

    void onError();
}
