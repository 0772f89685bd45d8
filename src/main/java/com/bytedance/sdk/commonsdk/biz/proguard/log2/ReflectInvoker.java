/*
 * Two static methods that both run method.invoke(target, args) and return its result, leaving the
 * invoker and join point arguments to the closures that call them.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.log2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;

/**
 * The original Method.invoke calls that ReflectClosureI and ReflectClosureJ run for an around advice.
 */
public class ReflectInvoker {

    public static final Object invokeAroundBody0(ReflectInvoker invoker, Method method, Object target, Object[] args,
            JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        // Exceptions thrown by the invoked method arrive wrapped in InvocationTargetException, and
        // a static method takes a null target.
        return method.invoke(target, args);
    }

    public static final Object invokeAroundBody1(ReflectInvoker invoker, Method method, Object target, Object[] args,
            JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }
}
