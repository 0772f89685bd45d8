/*
 * AspectJ around-closure used by ReflectionHelper.callMethod to run Method.invoke. Its state array
 * holds the Method, the receiver, the argument array and the JoinPoint, in that order. run ignores
 * its own args parameter and forwards these four to invokeReflective.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 调用 Method.invoke 的环绕闭包
 */
public class InvokeMethodClosure extends AroundClosure {

    public InvokeMethodClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object[] state = (Object[]) this.state;
        Method tempMethod = (Method) state[0];
        Object tempthis = state[1];
        Object[] tempReplacedArguments = (Object[]) state[2];
        JoinPoint xl_tempthis = (JoinPoint) state[3];
        return ReflectionHelper.invokeReflective(tempMethod, tempthis, tempReplacedArguments,  xl_tempthis);
    }
}
