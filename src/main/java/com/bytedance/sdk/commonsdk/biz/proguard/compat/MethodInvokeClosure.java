/*
 * Same closure shape as its sibling: state holds method, target, arguments and join point, and run
 * ignores its argument and ends in WebViewCompat.invokeMethod.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.compat;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MethodInvokeClosure extends AroundClosure {
    public MethodInvokeClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        return WebViewCompat.invokeMethod((Method) objArr2[0], objArr2[1], (Object[]) objArr2[2], (JoinPoint) objArr2[3]);
    }
}
