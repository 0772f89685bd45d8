/*
 * Wraps a reflective call as an AspectJ around closure, so that aspect advice can carry it out.
 * The state array holds the Method, the target, the argument array and the join point, in that
 * order, and run passes them to ScreenUtils.invokeNotchSize.
 */
package com.bytedance.sdk.dp.proguard.helper;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NotchSizeClosure extends AroundClosure {

    public NotchSizeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ScreenUtils.invokeNotchSize((Method) state[0], state[1], (Object[]) state[2], (JoinPoint) state[3]);
    }
}
