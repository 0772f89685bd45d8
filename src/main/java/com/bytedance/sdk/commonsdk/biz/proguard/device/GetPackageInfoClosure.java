/*
 * Closure handed to MethodAspect's around advice for a PackageManager.getPackageInfo call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.device;

import android.content.pm.PackageManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetPackageInfoClosure extends AroundClosure {

    public GetPackageInfoClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State holds the manager, package name, boxed int flags (unboxed by Conversions.intValue)
        // and the join point, in that order; args is ignored.
        Object[] state = this.state;
        return DeviceInfoCollector.callGetPackageInfo(
                (PackageManager) state[0], (String) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
    }
}
