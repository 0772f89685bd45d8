// Stand-in for the DJX SDK's API result callback with the common error (not served).
package com.bytedance.sdk.djx.net;

import com.bytedance.sdk.commonsdk.api.model.CommonError;

public interface ICommonApiCallback<T> {
    void onApiSuccess(T data);

    void onApiFailure(CommonError error, T data);
}
