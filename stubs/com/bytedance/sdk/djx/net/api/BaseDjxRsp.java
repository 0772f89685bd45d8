// Stand-in for the DJX SDK's typed response (not served).
package com.bytedance.sdk.djx.net.api;

public class BaseDjxRsp<T> extends BaseRsp {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
