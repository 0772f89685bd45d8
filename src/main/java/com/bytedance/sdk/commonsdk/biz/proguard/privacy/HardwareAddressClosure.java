/*
 * Closure passed to the around advice for the MAC address read. When run, it ignores its arguments
 * and reads the address using the interface and join point stored in its state.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.privacy;

import java.net.NetworkInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HardwareAddressClosure extends AroundClosure {
  public HardwareAddressClosure(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The state order must match the array built in PrivacyCaller.getHardwareAddress, with the
    // interface first and the join point second.
    return PrivacyCaller.readHardwareAddress((NetworkInterface)state[0], (JoinPoint)state[1]);
  }
}
