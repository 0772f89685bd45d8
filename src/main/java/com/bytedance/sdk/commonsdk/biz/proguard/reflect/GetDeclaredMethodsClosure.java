/*
 * AspectJ around-closure whose state array must hold a Class at index 0 and a JoinPoint at index
 * 1. It passes them to ReflectionHelper.fetchDeclaredMethods, which returns that class's declared
 * methods.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reflect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 调用 Class.getDeclaredMethods 的环绕闭包
 */
public class GetDeclaredMethodsClosure extends AroundClosure {

    public GetDeclaredMethodsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        Class<?> tempClass = (Class<?>) state[0];
        JoinPoint xl_tempthis = (JoinPoint) state[1];
        return ReflectionHelper.fetchDeclaredMethods(tempClass,  xl_tempthis);
    }
}
