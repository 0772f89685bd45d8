/*
 * Defers a LocationManager.requestSingleUpdate call by provider name until AspectJ advice runs it.
 * The state array from requestSingleUpdateByProvider is unpacked by position into
 * invokeProviderUpdate, and run always returns null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.compat;

import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RequestProviderClosure extends AroundClosure {
    public RequestProviderClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        PlatformCompat.GingerbreadCompat.invokeProviderUpdate((PlatformCompat.GingerbreadCompat) objArr2[0], (LocationManager) objArr2[1], (String) objArr2[2], (LocationListener) objArr2[3], (Looper) objArr2[4], (JoinPoint) objArr2[5]);
        return null;
    }
}
