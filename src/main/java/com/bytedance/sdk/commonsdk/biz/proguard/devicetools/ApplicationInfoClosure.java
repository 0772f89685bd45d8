/*
 * AspectJ around-closure holding a package manager, package name, flags and join point. When the
 * aspect proceeds, run unpacks them and calls ManifestData.queryApplicationInfo.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.devicetools;

import android.content.pm.PackageManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings("All")
public class ApplicationInfoClosure extends AroundClosure {

	public ApplicationInfoClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		
		// Conversions.intValue unboxes the flags, which are stored as an Integer.
		return  ManifestData.queryApplicationInfo
		((PackageManager) state[0],(String) state[1],Conversions.intValue(state[2]), (JoinPoint) state[3]);
	}
}
