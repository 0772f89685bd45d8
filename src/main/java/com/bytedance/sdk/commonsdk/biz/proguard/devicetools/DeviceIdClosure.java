/*
 * AspectJ around-closure whose run unpacks a telephony manager and a join point from its state and
 * calls TelephonyInfo.queryDeviceId with them.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.devicetools;

import android.telephony.TelephonyManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("All")
public class DeviceIdClosure extends AroundClosure {

	public DeviceIdClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		
		return  TelephonyInfo.queryDeviceId
		((TelephonyManager) state[0],(JoinPoint) state[1]);
	}
}
