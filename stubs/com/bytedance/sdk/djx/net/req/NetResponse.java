// Stand-in for the DJX SDK's HTTP response holder (not served).
package com.bytedance.sdk.djx.net.req;

public class NetResponse<T> {
    public final int code;
    public final T data;

    public NetResponse(int code, T data) {
        this.code = code;
        this.data = data;
    }
}
