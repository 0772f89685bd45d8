/*
 * Holds a status code, body bytes and optional headers from an HTTP exchange.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.log2;

import java.util.Map;

public class HttpResponse {
    public byte[] body;
    public Map<String, String> headers;
    public int statusCode;

    /**
     * Leaves headers null.
     */
    public HttpResponse(int statusCode, byte[] body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public HttpResponse(int statusCode, Map<String, String> headers, byte[] body) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.body = body;
    }
}
