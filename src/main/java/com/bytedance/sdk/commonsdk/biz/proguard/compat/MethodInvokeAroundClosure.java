/*
 * Packs a reflective call into an AspectJ around-closure whose state holds method, target,
 * argument array and join point, in that order; run ignores its argument and replays through
 * WebViewCompat.invokeMethodAndRecord.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.compat;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MethodInvokeAroundClosure extends AroundClosure {
    public MethodInvokeAroundClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        return WebViewCompat.invokeMethodAndRecord((Method) objArr2[0], objArr2[1], (Object[]) objArr2[2], (JoinPoint) objArr2[3]);
    }
}
