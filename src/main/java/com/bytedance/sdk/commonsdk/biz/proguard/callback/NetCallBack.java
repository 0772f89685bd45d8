package com.bytedance.sdk.commonsdk.biz.proguard.callback;

import com.bytedance.sdk.commonsdk.biz.proguard.error.ErrorInfo;

/** Answer of a request, delivered on the main thread. */
public abstract class NetCallBack<T> {
    public abstract void onSuccess(T t);

    public abstract void onError(ErrorInfo errorInfo);
}
