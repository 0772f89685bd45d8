/*
 * Around-advice closure that unpacks its state array by index and performs the actual
 * getPackageInfo call through MarketChannel.callGetPackageInfo; the casts rely on the element
 * order built in getVersionCode.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.market

import android.content.pm.PackageManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

internal  class PackageInfoClosure(arrayOfObject: Array<Any?>) : AroundClosure(arrayOfObject) {
    override fun run(args: Array<out Any>?): Any {
        val state = state

        return MarketChannel.callGetPackageInfo(
            state[0] as MarketChannel,
            state[1] as PackageManager,
            state[2] as String,
            Conversions.intValue(state[3]),
            state[4] as JoinPoint
        ) as Any
    }
}
