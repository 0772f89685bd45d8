// Stand-in for the DP content SDK's HTTP callback (not served).
package com.bytedance.sdk.dp.proguard.callback;

import com.bytedance.sdk.dp.proguard.http.HttpRequest;
import com.bytedance.sdk.dp.proguard.http.HttpResponse;

public interface HttpCallback<T> {
    void onFailure(HttpRequest request, int statusCode, String message, Throwable error);

    void onResponse(HttpRequest request, HttpResponse<T> response);
}
