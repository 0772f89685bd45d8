/*
 * Static entry point that forwards calls to an external SDK. init passes the Context and the
 * RequestConfig's delegate to n0.c and returns its boolean. start, stop and queryToken each read
 * n0.d and pbly.b, then call pgla.a with a fixed code and otherwise empty arguments. getSession
 * wraps the object returned by n0.e in a DelegatingCallback. init, getSession and setToken lock on
 * the ConfigManager class, while the other three do not.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.config;

import android.content.Context;

import com.volcengine.mobsecBiz.matrix.pgla;

import java.util.Objects;

import ms.bz.bd.c.Pgl.m0;
import ms.bz.bd.c.Pgl.n0;
import ms.bz.bd.c.Pgl.pbly;

public final class ConfigManager {
    public static synchronized boolean init(final Context context, final RequestConfig cfg) {
        // A null cfg throws NullPointerException here, before anything reaches n0.c.
        Objects.requireNonNull(cfg);
        return n0.c(context, cfg.getDelegate());
    }

    public static void start() {
        // Reading these fields makes sure both SDK classes are initialized.
        int initMarker = n0.d;
        int loadMarker = pbly.b;
        // The return value of this call is discarded.
        pgla.a(67108868, 0, 0L, null, null);
    }

    public static void stop() {
        // The same two static reads as in start come before the call.
        int initMarker = n0.d;
        int loadMarker = pbly.b;
        pgla.a(67108869, 0, 0L, null, null);
    }

    public static String queryToken() {
        int initMarker = n0.d;
        int loadMarker = pbly.b;
        // The result is cast to String, so a non-String return throws ClassCastException, and a
        // null return is passed through as null.
        return (String) pgla.a(67108867, 0, 0L, null, null);
    }

    public static synchronized DelegatingCallback getSession(final String token) {
        final m0 session = n0.e(token);
        // A null session is returned as null rather than wrapped, so callers must check for it.
        return (session != null) ? new DelegatingCallback(session) : null;
    }

    public static synchronized void setToken(final String token) {
        n0.b(token);
    }

}
