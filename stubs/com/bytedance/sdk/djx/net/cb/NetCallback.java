// Stand-in for the DJX SDK's HTTP callback (not served); both callbacks default to nothing.
package com.bytedance.sdk.djx.net.cb;

import com.bytedance.sdk.djx.net.req.NetBuilder;
import com.bytedance.sdk.djx.net.req.NetResponse;

public abstract class NetCallback<T> {
    public void onNetSuccess(NetBuilder<?> request, NetResponse<T> response) {
    }

    public void onNetError(NetBuilder<?> request, int code, String msg, Throwable t) {
    }
}
