/*
 * Carries one reflective call as an AspectJ around-closure. run reads the Method, the target, the
 * argument array and the join point from state slots 0 to 3, in the order h.SK packs them, and
 * passes them to h.invoke_aroundBody0, which performs Method.invoke.
 */
package com.kwad.sdk.utils.io;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class h$AjcClosure1 extends AroundClosure {
    public h$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object[] state = this.state;
        return h.invoke_aroundBody0((Method) state[0], state[1], (Object[]) state[2], (JoinPoint) state[3]);
    }
}
