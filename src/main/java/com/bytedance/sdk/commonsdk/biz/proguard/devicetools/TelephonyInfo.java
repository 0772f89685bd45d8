/*
 * Reads the telephony device id and subscriber id by routing each read through MethodAspect's
 * around advice instead of calling TelephonyManager directly. The static block builds one
 * join-point descriptor per read. Each public getter wraps the manager and a fresh join point in a
 * closure and hands it to the aspect. The two query methods hold the direct TelephonyManager
 * calls. A missing telephony service gives "" without reaching the aspect.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.devicetools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.calderia.cocoi007.aop.MethodAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Device id and subscriber id reads. Each call passes through MethodAspect, which answers
 * before privacy consent (and always for the subscriber id) with an empty value.
 */
public final class TelephonyInfo {

    /**
     * Built once in the static block and shared by every call; each call only makes a new join
     * point from them.
     */
    private static JoinPoint.StaticPart deviceIdPart;
    private static JoinPoint.StaticPart subscriberIdPart;

    static {
        Factory factory = new Factory("TelephonyInfo.java", TelephonyInfo.class);
        deviceIdPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "getDeviceId",
                "android.telephony.TelephonyManager", "", "", "", "java.lang.String"), 30);
        subscriberIdPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "getSubscriberId",
                "android.telephony.TelephonyManager", "", "", "", "java.lang.String"), 40);
    }

    private TelephonyInfo() {
    }

    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }
        try {
            // Any throwable from the aspect or the read becomes "", for example a
            // SecurityException when the phone-state permission is missing.
            return (String) MethodAspect.aspectOf().aroundCallGetDeviceId(new DeviceIdClosure(
                    new Object[]{tm, Factory.makeJP(deviceIdPart, null, tm)}).linkClosureAndJoinPoint(16));
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getSubscriberId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }
        // Unlike getDeviceId there is no try here, so a throwable from the aspect or the read
        // reaches the caller.
        return (String) MethodAspect.aspectOf().aroundCallGetSubscribeId(new SubscriberIdClosure(
                new Object[]{tm, Factory.makeJP(subscriberIdPart, null, tm)}).linkClosureAndJoinPoint(16));
    }

    /**
     * SuppressLint only silences the lint checks; the permission is still checked when the call
     * runs and may throw SecurityException.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static final String queryDeviceId(TelephonyManager tm, JoinPoint joinPoint) {
        return tm.getDeviceId();
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static final String querySubscriberId(TelephonyManager tm, JoinPoint joinPoint) {
        return tm.getSubscriberId();
    }
}
