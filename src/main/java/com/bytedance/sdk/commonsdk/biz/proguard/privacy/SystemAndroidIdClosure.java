/*
 * Closure passed to the System-settings Android ID around advice. Running it reads the named
 * system setting, using the resolver, setting name and join point from its state in that order,
 * and ignores its arguments.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.privacy;

import android.content.ContentResolver;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SystemAndroidIdClosure extends AroundClosure {
  public SystemAndroidIdClosure(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    return PrivacyCaller.readSystemSetting((ContentResolver)state[0], (String)state[1], (JoinPoint)state[2]);
  }
}
