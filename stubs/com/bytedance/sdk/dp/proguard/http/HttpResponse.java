// Stand-in for the DP content SDK's HTTP response (not served).
package com.bytedance.sdk.dp.proguard.http;

public class HttpResponse<T> {
    public final int code;
    public final T body;

    public HttpResponse(int code, T body) {
        this.code = code;
        this.body = body;
    }
}
