/*
 * AspectJ around-closure whose state array holds a ReflectInvoker, a Method, a third object, an
 * argument array and a JoinPoint. run forwards these slots to ReflectInvoker.invokeAroundBody0 and
 * does not use its own args.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.log2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReflectClosureI
    extends AroundClosure {

    public ReflectClosureI(Object arguments[]) {
        super(arguments);
    }

    @Override
    public Object run(Object args[])
        throws IllegalAccessException, InvocationTargetException {
        Object state[] = this.state;
        return ReflectInvoker.invokeAroundBody0((ReflectInvoker)state[0], (Method)state[1], state[2], (Object[])state[3], (JoinPoint)state[4]);
    }
}
