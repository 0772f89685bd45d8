// Stand-in for the AspectJ around-bodies woven into a ByteDance utility library (not served): each runs
// the original call that an aspect wrapped.
package com.bytedance.common.utility;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;

import org.aspectj.lang.JoinPoint;

public final class AroundBodies {
    private AroundBodies() {
    }

    public static Object classAroundBody(Class<?> cls, JoinPoint point) {
        return cls.getDeclaredMethods();
    }

    public static Object joinPointAroundBody(JoinPoint point) {
        try {
            return NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            // A SocketException gives null here, where NetworkInterface.getNetworkInterfaces
            // throws it.
            return null;
        }
    }

    public static Object invokeAroundBody(Method method, Object target, Object[] args, JoinPoint point) {
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Reflection failures come back wrapped in RuntimeException, where Method.invoke
            // throws the checked exception itself.
            throw new RuntimeException(e);
        }
    }

    public static Object wifiInfoAroundBody(WifiInfo info, JoinPoint point) {
        return info.getMacAddress();
    }

    public static Object wifiInfoAltAroundBody(WifiInfo info, JoinPoint point) {
        return info.getSSID();
    }

    public static Object wifiManagerAroundBody(WifiManager manager, JoinPoint point) {
        return manager.getConnectionInfo();
    }

    public static Object wifiManagerAltAroundBody(WifiManager manager, JoinPoint point) {
        return manager.getScanResults();
    }
}
