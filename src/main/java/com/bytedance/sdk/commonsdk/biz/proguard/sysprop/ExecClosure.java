package com.bytedance.sdk.commonsdk.biz.proguard.sysprop;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure for the outer advice: run unpacks the runtime, command and join point from state indexes
 * 0 to 2 and continues to execCommandMac, ignoring its own argument.
 */
public class ExecClosure extends AroundClosure {
  public ExecClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] state) {
    JoinPoint joinPoint = (JoinPoint) this.state[2];
    String command = (String) this.state[1];
    Runtime runtime = (Runtime) this.state[0];
    return CmdSystemProperties.execCommandMac(runtime, command, joinPoint);
  }
}
