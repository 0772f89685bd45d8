/*
 * Sends HTTP requests through one shared OkHttp client and returns each response body as a string.
 * The GET, form POST and raw-bytes POST methods each build a request with newRequest, which
 * applies the caller's headers. Each then passes the request to execute, which runs the call
 * synchronously on the calling thread and turns a non-2xx status or a call or read failure into a
 * NetworkException.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.z8;

import android.util.Pair;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The default {@link NetworkClient}, over OkHttp. */
public class DefaultNetworkClient extends NetworkClient {

    private final OkHttpClient client = new OkHttpClient();

    @Override
    public String doGet(String url, Map<String, String> headers, RequestOptions options) throws Exception {
        return execute(newRequest(url, headers).get().build());
    }

    @Override
    public String doPostForm(String url, List<Pair<String, String>> forms, Map<String, String> headers,
                             RequestOptions options) throws NetworkException {
        FormBody.Builder body = new FormBody.Builder();
        if (forms != null) {
            for (Pair<String, String> pair : forms) {
                // A null form value is sent as an empty value, so the pair ("q", null) posts "q=".
                body.add(pair.first, pair.second == null ? "" : pair.second);
            }
        }
        return execute(newRequest(url, headers).post(body.build()).build());
    }

    @Override
    public String doPostBytes(String url, byte[] bytes, Map<String, String> headers,
                              RequestOptions options) throws NetworkException {
        // The body's media type comes from the caller's Content-Type header; without that header
        // the bytes go out with no media type.
        String type = headers == null ? null : headers.get("Content-Type");
        RequestBody body = RequestBody.create(type == null ? null : MediaType.parse(type), bytes);
        return execute(newRequest(url, headers).post(body).build());
    }

    private static Request.Builder newRequest(String url, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                // header() replaces any earlier value for the same name, so each map key sends
                // exactly one header line.
                builder.header(e.getKey(), e.getValue());
            }
        }
        return builder;
    }

    private String execute(Request request) throws NetworkException {
        // try-with-resources closes the response, and with it the connection, on success and on
        // every thrown path.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new NetworkException(response.code(), response.message());
            }
            // The whole body is read into memory here, inside the try, because it can no longer be
            // read once the response is closed.
            return response.body() == null ? null : response.body().string();
        } catch (NetworkException e) {
            // Rethrown unchanged so the status check's exception keeps its HTTP code instead of
            // being rewrapped as code 0 below.
            throw e;
        } catch (Exception e) {
            // Network and body-read failures carry code 0, meaning no status came back; an invalid
            // URL fails earlier, in newRequest, outside this catch.
            throw new NetworkException(0, e.getMessage());
        }
    }
}
