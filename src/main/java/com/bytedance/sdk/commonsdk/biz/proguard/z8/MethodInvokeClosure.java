/*
 * AspectJ around closure that forwards a captured reflective Method, its target, argument array
 * and JoinPoint to AroundBodies.invokeAroundBody.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.z8;

import java.lang.reflect.Method;

import com.bytedance.common.utility.AroundBodies;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MethodInvokeClosure extends AroundClosure {
  public MethodInvokeClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The state order is fixed as Method, receiver, argument array, JoinPoint; run's own args are
    // ignored.
    return AroundBodies.invokeAroundBody((Method)state[0], state[1], (Object[])state[2], (JoinPoint)state[3]);
  }
}
