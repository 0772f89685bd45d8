// Stand-in for the DP content SDK's HTTP client (not served).
package com.bytedance.sdk.dp.proguard.client;

import com.bytedance.sdk.dp.proguard.builder.RequestBuilder;

public final class HttpClient {
    private HttpClient() {
    }

    public static RequestBuilder newRequest() {
        return new RequestBuilder();
    }
}
