// Stand-in for the DJX SDK's API result callback (not served).
package com.bytedance.sdk.djx.net.api;

import com.bytedance.sdk.djx.model.DJXError;

public interface IApiCallback<T> {
    void onApiSuccess(T data);

    void onApiFailure(DJXError error, T data);
}
