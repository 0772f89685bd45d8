package com.bytedance.sdk.commonsdk.biz.proguard.request;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.NetCallBack;
import com.bytedance.sdk.commonsdk.biz.proguard.error.ErrorInfo;
import com.google.gson.Gson;
import com.zhouyou.http.EasyHttp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * One request to the app's server: the path is resolved against EasyHttp's base URL, EasyHttp's
 * common headers and parameters go along, GET parameters in the query and POST ones as a form.
 */
public class Request {
    private final String path;
    private final boolean post;
    private final List<String[]> params = new ArrayList<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private long timeoutMillis;

    public Request(String path, boolean post) {
        this.path = path;
        this.post = post;
    }

    public Request add(String key, String value) {
        // Every value added is sent, also two under one name (a name the code hides is left empty).
        params.add(new String[]{key, value == null ? "" : value});
        return this;
    }

    public Request params(String key, String value) {
        return add(key, value);
    }

    public Request headers(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public Request addHeader(String key, String value) {
        return headers(key, value);
    }

    public Request setTimeout(long millis) {
        timeoutMillis = millis;
        return this;
    }

    /** Runs the request off the main thread and answers the callback on the main thread. */
    public Disposable execute(NetCallBack<String> callBack) {
        return asObservable(String.class).subscribe(callBack::onSuccess, error -> callBack.onError(
                new ErrorInfo(error instanceof HttpError ? ((HttpError) error).code : -1, String.valueOf(error.getMessage()))));
    }

    public <T> Observable<T> asObservable(Class<T> type) {
        return Observable.fromCallable(() -> {
            String body = call();
            return type == String.class ? type.cast(body) : new Gson().fromJson(body, type);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private String call() throws IOException {
        EasyHttp http = EasyHttp.getInstance();
        String base = http.getBaseUrl().replaceFirst("/$", "");
        String url = path.startsWith("/") ? base + path : base + "/" + path;
        Map<String, String> common = new LinkedHashMap<>(http.getCommonParams().urlParamsMap);
        List<String[]> all = new ArrayList<>();
        for (String[] p : params) common.remove(p[0]);
        for (Map.Entry<String, String> e : common.entrySet()) all.add(new String[]{e.getKey(), e.getValue()});
        all.addAll(params);
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] e : all) form.add(e[0], e[1]);
            builder.url(url).post(form.build());
        } else {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (String[] e : all) query.addQueryParameter(e[0], e[1]);
            builder.url(query.build());
        }
        for (Map.Entry<String, String> e : http.getCommonHeaders().headersMap.entrySet()) builder.header(e.getKey(), e.getValue());
        // A header whose name the code hides (left empty) can't be sent: HTTP has no empty names.
        for (Map.Entry<String, String> e : headers.entrySet()) if (!e.getKey().isEmpty()) builder.header(e.getKey(), e.getValue());
        OkHttpClient client = http.getOkHttpClient();
        if (timeoutMillis > 0) {
            client = client.newBuilder().callTimeout(timeoutMillis, TimeUnit.MILLISECONDS).build();
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new HttpError(response.code(), response.message());
            }
            return response.body() == null ? "" : response.body().string();
        }
    }

    /** A server answer with an HTTP error status. */
    static final class HttpError extends IOException {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
