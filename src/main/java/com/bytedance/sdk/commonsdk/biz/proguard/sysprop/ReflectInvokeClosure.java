package com.bytedance.sdk.commonsdk.biz.proguard.sysprop;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure passed to aroundCallGetMethod: run reads the proxy, Method, target, argument array and
 * join point from state indexes 0 to 4, in that order, and makes the reflective call through
 * invokeMethod, ignoring the array given to run.
 */
public class ReflectInvokeClosure extends AroundClosure {
  public ReflectInvokeClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] state) {
    JoinPoint joinPoint = (JoinPoint) this.state[4];
    Object[] args = (Object[]) this.state[3];
    Object target = (Object) this.state[2];
    Method method = (Method) this.state[1];
    SystemPropertiesProxy proxy = (SystemPropertiesProxy) this.state[0];
    return SystemPropertiesProxy.invokeMethod(proxy, method, target, args, joinPoint);
  }
}
