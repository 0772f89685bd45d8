/*
 * Implements n0.pgla by forwarding every method unchanged to a wrapped m0 and returning its
 * results as they are. The constructor does no null check, so a null target fails on the first
 * call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.config;

import java.util.Map;

import ms.bz.bd.c.Pgl.m0;
import ms.bz.bd.c.Pgl.n0;

public final class DelegatingCallback implements n0.pgla {
    /**
     * The field is typed as n0.pgla, so any m0 passed in must be assignable to that interface.
     */
    public final n0.pgla target;

    public DelegatingCallback(m0 target) {
        this.target = target;
    }

    @Override
    public String getToken() {
        return target.getToken();
    }

    @Override
    public Map<String, String> a(String reqUrl, byte[] reqBody) {
        return target.a(reqUrl, reqBody);
    }

    @Override
    public void b(String token) {
        target.b(token);
    }

    @Override
    public void c(String reason) {
        target.c(reason);
    }

    @Override
    public void d(String s) {
        target.d(s);
    }

    @Override
    public void e(String s) {
        target.e(s);
    }

    @Override
    public void f(int i) {
        target.f(i);
    }

}
