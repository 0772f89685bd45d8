/*
 * Defers a LocationManager.requestSingleUpdate call by Criteria until AspectJ advice runs it. Its
 * state array, built by GingerbreadCompat.requestSingleUpdateByCriteria, is unpacked by fixed
 * position into invokeCriteriaUpdate; run always returns null because the request returns void.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.compat;

import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RequestCriteriaClosure extends AroundClosure {
    public RequestCriteriaClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        PlatformCompat.GingerbreadCompat.invokeCriteriaUpdate((PlatformCompat.GingerbreadCompat) objArr2[0], (LocationManager) objArr2[1], (Criteria) objArr2[2], (LocationListener) objArr2[3], (Looper) objArr2[4], (JoinPoint) objArr2[5]);
        return null;
    }
}
