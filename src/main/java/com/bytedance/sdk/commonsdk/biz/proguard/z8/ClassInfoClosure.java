/*
 * AspectJ around closure that hands a captured Class and JoinPoint to AroundBodies.classAroundBody
 * and returns its result.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.z8;

import com.bytedance.common.utility.AroundBodies;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClassInfoClosure extends AroundClosure {
  public ClassInfoClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The arguments passed to run are ignored, and only the captured state is used.
    return AroundBodies.classAroundBody((Class)state[0], (JoinPoint)state[1]);
  }
}
