package com.bytedance.sdk.commonsdk.biz.proguard.z8;

import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * A http client abstraction, get the default client's instance with {@link #getDefault()}.
 */
public abstract class NetworkClient {

    /** default buffer size for gzip */
    public static final int BUFFER_SIZE = 8 * 1024;

    /**
     * Default client instance
     */
    public static NetworkClient DEFAULT_CLIENT = new DefaultNetworkClient();

    /**
     * Set defaule network client, if {@code client} is null or the same instance as old, will ignore
     * it
     *
     * @param client default network client
     */
    public static void setDefault(NetworkClient client) {
        if (client != null && client != DEFAULT_CLIENT) {
            DEFAULT_CLIENT = client;
        }
    }

    /**
     * Get default network client
     */
    public static NetworkClient getDefault() {
        return DEFAULT_CLIENT;
    }

    /**
     * Compress bytes with gzip
     *
     * @param bytes raw bytes
     * @return compressed bytes
     * @throws Exception if error occurs
     */
    public static byte[] gzip(byte[] bytes) throws Exception {
        ByteArrayOutputStream out = null;
        OutputStream gzip = null;
        try {
            out = new ByteArrayOutputStream(BUFFER_SIZE);
            gzip = new GZIPOutputStream(out);
            gzip.write(bytes);
            gzip.close();
            gzip = null;
            bytes = out.toByteArray();
            return bytes;
        } finally {
            if (gzip != null) gzip.close();
        }
    }

    /**
     * HTTP GET Request
     *
     * @param url     url
     * @param headers request headers
     * @param options {@link RequestOptions}
     * @return response body
     * @throws Exception if error occurs
     */
    public abstract String doGet(String url, Map<String, String> headers,
                                 RequestOptions options) throws Exception;

    /**
     * HTTP POST Form Request
     *
     * @param url     url
     * @param forms   form params
     * @param headers request headers
     * @param options {@link RequestOptions}
     * @return response body
     * @throws NetworkException if error occurs
     */
    public abstract String doPostForm(String url, List<Pair<String, String>> forms,
                                      Map<String, String> headers, RequestOptions options) throws NetworkException;

    /**
     * HTTP POST Bytes Request
     *
     * @param url     url
     * @param bytes   request bytes
     * @param headers request headers
     * @param options {@link RequestOptions}
     * @return response body
     * @throws NetworkException if error occurs
     */
    public abstract String doPostBytes(String url, byte[] bytes, Map<String, String> headers,
                                       RequestOptions options) throws NetworkException;

    /**
     * Get content from url by GET method
     *
     * @param url url
     * @return response body
     * @throws Exception if error occurs
     */
    public String get(String url) throws Exception {
        RequestOptions options = new RequestOptions();
        options.plainText = true;
        return doGet(url, null, options);
    }

    /**
     * Post request with urlencoded form for request params, response always in plain text
     *
     * @param url    url
     * @param params request form params
     * @return response body
     * @throws NetworkException if error occurs
     */
    public String postForm(String url, List<Pair<String, String>> params) throws NetworkException {
        RequestOptions options = new RequestOptions();
        options.plainText = true;
        return doPostForm(url, params, null, options);
    }

    /**
     * Post request with a raw request body
     *
     * @param url               url
     * @param body              request body
     * @param gzip              whether gzip body with gzip
     * @param contentType       content type tip
     * @param plaintextResponse whether response in plan text
     * @return response body
     * @throws NetworkException if error occurs
     */
    public String postBody(String url, byte[] body, boolean gzip, String contentType,
                           boolean plaintextResponse) throws NetworkException {
        Map<String, String> headers = new HashMap<>();
        if (gzip) {
            try {
                body = gzip(body);
                headers.put("Content-Encoding", "gzip");
            } catch (Exception e) {
                throw new NetworkException(0, e.getMessage());
            }
        }

        if (!StringHelper.isEmpty(contentType)) {
            headers.put("Content-Type", contentType);
        }

        RequestOptions options = new RequestOptions();
        options.plainText = plaintextResponse;

        return doPostBytes(url, body, headers, options);
    }

    /**
     * Perform generic http request with any http method
     *
     * @param url     request url
     * @param payload request payload or {@code null}
     * @param headers optional request headers
     * @param options custom request options, {@code null} if not provided
     * @return response bytes, {@code null} by default
     * @throws NetworkException if error occurs
     */
    public byte[] request(String url, byte[] payload, Map<String, String> headers,
                          RequestOptions options) throws NetworkException {
        return null;
    }

    /**
     * Http request options
     */
    public static class RequestOptions {
        /**
         * plain txt response or others, eg: has binary response
         */
        public boolean plainText;
        /**
         * verbose output
         */
        public boolean verbose;
        /**
         * Custom headers
         */
        public Map<String, String> headers;
    }
}
