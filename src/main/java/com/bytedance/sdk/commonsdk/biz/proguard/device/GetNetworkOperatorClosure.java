/*
 * Closure handed to MethodAspect's around advice for a TelephonyManager.getNetworkOperator call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.device;

import android.telephony.TelephonyManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetNetworkOperatorClosure extends AroundClosure {

    public GetNetworkOperatorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State slot 0 is the manager and slot 1 the join point; the args parameter is ignored.
        Object[] state = this.state;
        return DeviceInfoCollector.callGetNetworkOperator(
                (TelephonyManager) state[0], (JoinPoint) state[1]);
    }
}
