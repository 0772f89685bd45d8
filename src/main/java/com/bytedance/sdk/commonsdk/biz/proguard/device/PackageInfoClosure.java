/*
 * Holds a pending getPackageInfo call as an AspectJ around-closure, so an aspect can decide
 * whether and how the real lookup runs.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.device;

import android.content.pm.PackageManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PackageInfoClosure extends AroundClosure {
  public PackageInfoClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    PackageManager packageManager = (PackageManager) state[0];
    String str = (String) state[1];
    // The flags sit boxed at index 2, and Conversions unboxes them back to an int.
    int i = Conversions.intValue(state[2]);
    return SignatureUtil.getPackageInfo(packageManager, str, i, (JoinPoint) state[3]);
  }
}
