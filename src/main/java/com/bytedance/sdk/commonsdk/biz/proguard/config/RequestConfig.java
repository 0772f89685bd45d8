/*
 * Wraps the pblu object built by the nested Builder and exposes it through getDelegate, which
 * ConfigManager.init passes on. The Builder setters forward to superclass methods and return this
 * so calls can be chained, and build wraps the result of super.b(). The constructors without a
 * timeout argument pass 99999.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.config;

import java.util.Map;

import ms.bz.bd.c.Pgl.pblu;

public final class RequestConfig extends pblu {
    /**
     * Set once in the constructor and returned unchanged by getDelegate.
     */
    public final pblu delegate;

    /**
     * A pblu.pgla is stored in a pblu field, so it must be a subtype of pblu.
     */
    public RequestConfig(pblu.pgla b) {
        this.delegate = b;
    }

    /**
     * The int argument is ignored, so this behaves exactly like the one-argument constructor.
     */
    public RequestConfig(pblu.pgla b, int ignored) {
        this(b);
    }

    public final pblu getDelegate() {
        return delegate;
    }

    public static class Builder extends pblu.pgla<Builder> {

        public Builder(String serviceName, String configUrl) {
            // Both overloads without a timeout use the same 99999 default.
            super(serviceName, configUrl, /* timeout= */ 99999);
        }

        public Builder(String serviceName, String configUrl, int timeout) {
            super(serviceName, configUrl, timeout);
        }

        public Builder(String serviceName, String configUrl, String referrer) {
            super(serviceName, configUrl, referrer, /* timeout= */ 99999);
        }

        public Builder(String serviceName, String configUrl, String referrer, int timeout) {
            super(serviceName, configUrl, referrer, timeout);
        }


        public Builder addParam(String key, String value) {
            super.c(key, value);
            return this;
        }

        public RequestConfig build() {
            // Each call to build wraps a fresh call to super.b().
            return new RequestConfig(super.b());
        }

        public Builder setName(String name) {
            super.f(name);
            return this;
        }

        public Builder setTimeout(int timeout) {
            super.g(timeout);
            return this;
        }

        public Builder setHeaders(Map<String, String> headers) {
            super.h(headers);
            return this;
        }

        public Builder setBody(String body) {
            super.i(body);
            return this;
        }

        public Builder setUrl(String url) {
            super.j(url);
            return this;
        }

        public Builder setReferer(String referer) {
            super.l(referer);
            return this;
        }
    }
}
