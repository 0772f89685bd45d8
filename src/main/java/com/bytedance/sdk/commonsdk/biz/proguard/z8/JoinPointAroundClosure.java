/*
 * AspectJ around closure that passes its captured JoinPoint to AroundBodies.joinPointAroundBody
 * and returns that result.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.z8;

import com.bytedance.common.utility.AroundBodies;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class JoinPointAroundClosure extends AroundClosure {
  public JoinPointAroundClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    // The args parameter is unused; state[0] must hold a JoinPoint.
    return AroundBodies.joinPointAroundBody((JoinPoint)this.state[0]);
  }
}
