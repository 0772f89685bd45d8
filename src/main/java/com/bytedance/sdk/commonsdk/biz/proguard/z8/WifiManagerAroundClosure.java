/*
 * AspectJ around closure that hands a captured WifiManager and its JoinPoint to
 * AroundBodies.wifiManagerAroundBody and returns its result.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.z8;

import android.net.wifi.WifiManager;

import com.bytedance.common.utility.AroundBodies;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WifiManagerAroundClosure extends AroundClosure {
  public WifiManagerAroundClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // state[0] must be a WifiManager and state[1] a JoinPoint; run's arguments are not used.
    return AroundBodies.wifiManagerAroundBody((WifiManager)state[0], (JoinPoint)state[1]);
  }
}
