// Stand-in for the DJX SDK's request builder (not served): go() sends a form POST with
// HttpURLConnection on Rx's io scheduler and answers on the main thread.
package com.bytedance.sdk.djx.net.req;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.djx.net.cb.NetCallback;

import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class NetBuilder<T extends NetBuilder<T>> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final Map<String, String> mResponseHeaders = new HashMap<>();
    protected String mUrl;
    protected final Map<String, String> mHeaders = new LinkedHashMap<>();
    protected final Map<String, String> mParams = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T url(String url) {
        mUrl = url;
        return self();
    }

    public T addHeader(String name, String value) {
        mHeaders.put(name, value);
        return self();
    }

    public T params(Map<String, ?> params) {
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                mParams.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        return self();
    }

    public T addParam(String name, String value) {
        mParams.put(name, value == null ? "" : value);
        return self();
    }

    public void go(NetCallback<String> callback) {
        if (TextUtils.isEmpty(mUrl)) {
            deliverError(callback, -1, "empty url", null);
            return;
        }
        Schedulers.io().scheduleDirect(() -> execute(callback));
    }

    private void execute(NetCallback<String> callback) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(mUrl).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            for (Map.Entry<String, String> h : mHeaders.entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            Uri.Builder form = new Uri.Builder();
            for (Map.Entry<String, String> p : mParams.entrySet()) {
                form.appendQueryParameter(p.getKey(), p.getValue());
            }
            String body = form.build().getEncodedQuery();
            try (OutputStream out = conn.getOutputStream()) {
                out.write((body == null ? "" : body).getBytes("UTF-8"));
            }
            int code = conn.getResponseCode();
            for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
                if (h.getKey() != null && h.getValue() != null && !h.getValue().isEmpty()) {
                    mResponseHeaders.put(h.getKey(), h.getValue().get(0));
                }
            }
            if (code < 200 || code >= 300) {
                deliverError(callback, code, conn.getResponseMessage(), null);
                return;
            }
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    data.write(buf, 0, n);
                }
            }
            NetResponse<String> response = new NetResponse<>(code, data.toString("UTF-8"));
            MAIN.post(() -> {
                if (callback != null) {
                    callback.onNetSuccess(this, response);
                }
            });
        } catch (Exception e) {
            deliverError(callback, -1, e.getMessage(), e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void deliverError(NetCallback<String> callback, int code, String msg, Throwable t) {
        MAIN.post(() -> {
            if (callback != null) {
                callback.onNetError(this, code, msg, t);
            }
        });
    }
}
