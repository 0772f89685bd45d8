/*
 * Carries the reflective getNotchSize call as an AspectJ AroundClosure; run reads the state array
 * as method, target, argument array and join point and forwards them to
 * ConcaveScreenUtils.invokeNotchSize.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.notch;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HwNotchSizeClosure extends AroundClosure {
  public HwNotchSizeClosure(Object[] passedState) {
        super(passedState);
    }

    @Override
    public Object run(Object[] permute) {
        Object[] state = this.state;
        return ConcaveScreenUtils.invokeNotchSize((Method)state[0], state[1], (Object[])state[2], (JoinPoint)state[3]);
    }
}
