// Stand-in for the DP content SDK's request callback (not served).
package com.bytedance.sdk.dp.proguard.response;

public interface ResponseCallback<T> {
    void onSuccess(T data);

    void onFailure(int code, String msg, T data);
}
