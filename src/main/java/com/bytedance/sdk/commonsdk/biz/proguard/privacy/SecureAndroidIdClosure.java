/*
 * Closure passed to the secure Android ID around advice. Running it reads the named secure
 * setting, using the resolver, setting name and join point from its state in that order, and
 * ignores its arguments.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.privacy;

import android.content.ContentResolver;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SecureAndroidIdClosure extends AroundClosure {
  public SecureAndroidIdClosure(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    return PrivacyCaller.readSecureSetting((ContentResolver)state[0], (String)state[1], (JoinPoint)state[2]);
  }
}
