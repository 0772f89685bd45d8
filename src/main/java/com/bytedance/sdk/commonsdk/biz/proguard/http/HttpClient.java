package com.bytedance.sdk.commonsdk.biz.proguard.http;

import com.bytedance.sdk.commonsdk.biz.proguard.request.PostRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.request.Request;

import io.reactivex.disposables.Disposable;

/** Entry to the app's server API: requests against EasyHttp's base URL, headers and client. */
public final class HttpClient {

    private HttpClient() {
    }

    public static PostRequest post(String path) {
        return new PostRequest(path);
    }

    public static Request get(String path) {
        return new Request(path, false);
    }

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
