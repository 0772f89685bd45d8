// Stand-in for RxEasyHttp's EasyHttp (not served): holds the global HTTP settings (base URL,
// OkHttp client, common headers and parameters, timeouts) that the app's HttpClient reads.
package com.zhouyou.http;

import android.app.Application;

import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.model.HttpParams;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import retrofit2.Converter;

public final class EasyHttp {
    private static final EasyHttp INSTANCE = new EasyHttp();
    private static Application context;

    private OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    private OkHttpClient client;
    private String baseUrl = "";
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final HttpParams commonParams = new HttpParams();
    private int retryCount;

    public static void init(Application app) {
        context = app;
    }

    public static Application getContext() {
        return context;
    }

    public static EasyHttp getInstance() {
        return INSTANCE;
    }

    public EasyHttp setOkHttpClient(OkHttpClient okHttpClient) {
        clientBuilder = okHttpClient.newBuilder();
        client = null;
        return this;
    }

    /**
     * Ignored here; RxEasyHttp adds a logging interceptor when debug is on.
     */
    public EasyHttp debug(String tag, boolean debug) {
        return this;
    }

    public EasyHttp setProxy(Proxy proxy) {
        clientBuilder.proxy(proxy);
        client = null;
        return this;
    }

    public EasyHttp setBaseUrl(String url) {
        baseUrl = url;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public EasyHttp setRetryCount(int count) {
        retryCount = count;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * This and setRetryIncreaseDelay are ignored; RxEasyHttp waits between retries by them.
     */
    public EasyHttp setRetryDelay(int millis) {
        return this;
    }

    public EasyHttp setRetryIncreaseDelay(int millis) {
        return this;
    }

    public EasyHttp setReadTimeOut(long millis) {
        clientBuilder.readTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public EasyHttp setWriteTimeOut(long millis) {
        clientBuilder.writeTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public EasyHttp setConnectTimeout(long millis) {
        clientBuilder.connectTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public EasyHttp setCookieStore(CookieJar cookieJar) {
        clientBuilder.cookieJar(cookieJar);
        client = null;
        return this;
    }

    /**
     * Ignored, like setCacheVersion; RxEasyHttp sizes its response cache by it.
     */
    public EasyHttp setCacheMaxSize(long size) {
        return this;
    }

    public EasyHttp setCacheVersion(int version) {
        return this;
    }

    /**
     * Does nothing here; RxEasyHttp sets the client's SSL socket factory.
     */
    public EasyHttp setCertificates() {
        return this;
    }

    public EasyHttp addCommonHeaders(HttpHeaders headers) {
        commonHeaders.put(headers);
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public EasyHttp addCommonParams(HttpParams params) {
        commonParams.put(params);
        return this;
    }

    public HttpParams getCommonParams() {
        return commonParams;
    }

    /**
     * Ignored here; RxEasyHttp adds the factory to its Retrofit builder.
     */
    public EasyHttp addConverterFactory(Converter.Factory factory) {
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = clientBuilder.build();
        }
        return client;
    }
}
