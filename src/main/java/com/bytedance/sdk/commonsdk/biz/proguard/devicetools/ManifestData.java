/*
 * Reads values from the app's manifest meta-data by calling PackageManager.getApplicationInfo
 * through an AspectJ aspect, so the aspect can intercept that call. The static part describing the
 * call is built once, at class load. Each lookup then wraps its arguments and a fresh join point
 * in a closure that the aspect may run. The typed getters cast the value found.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.devicetools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

import com.calderia.cocoi007.aop.MethodAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ManifestData {

    /**
     * Set by initStaticParts from the static initializer, which runs before readMetaData can build
     * any join point.
     */
    public static JoinPoint.StaticPart metaDataPointcut;

    static {
        initStaticParts();
    }

    /**
     * Returns null for a null context, a missing package, absent meta-data or any other Exception.
     * An Error escapes the inner catch, and the outer catch rethrows it.
     */
    public static Object readMetaData(Context context, String key) {
        try {
            if (context == null) {
                return null;
            }
            try {
                PackageManager pm = context.getPackageManager();
                String pkgName = context.getPackageName();
                // 128 is PackageManager.GET_META_DATA, without which ApplicationInfo.metaData is
                // not filled in.
                JoinPoint joinPoint = Factory.makeJP(metaDataPointcut, null, pm, pkgName, Conversions.intObject(128));
                MethodAspect aspect = MethodAspect.aspectOf();
                // The order matters: ApplicationInfoClosure.run reads the manager, name, flags and
                // join point from indexes 0 to 3.
                Object[] args = {pm, pkgName, Conversions.intObject(128), joinPoint};
                return ((ApplicationInfo) aspect.aroundCallGetApplicationInfo(new ApplicationInfoClosure(args).linkClosureAndJoinPoint(16))).metaData
                        .get(key);
            } catch (Exception e) {
                return null;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Nullable
    public static String getString(Context context, String key) {
        Object result = readMetaData(context, key);
        // A value stored under another type throws ClassCastException here, outside readMetaData's
        // catch.
        return result == null ? null : (String) result;
    }

    public static int getInt(Context context, String key) {
        Object result = readMetaData(context, key);
        // An absent key gives -1, which looks the same as a stored -1.
        return result == null ? -1 : ((Integer) result).intValue();
    }

    @Nullable
    public static Boolean getBoolean(Context context, String key) {
        Object result = readMetaData(context, key);
        return result == null ? null : (Boolean) result;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("ManifestData.java", ManifestData.class);
        metaDataPointcut = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "getApplicationInfo", "android.content.pm.PackageManager",
                        "java.lang.String:int", "arg0:arg1", "android.content.pm.PackageManager$NameNotFoundException",
                        "android.content.pm.ApplicationInfo"), 21);
    }

    public static Object getMetaData(Context context, String key) {
        return readMetaData(context, key);
    }

    /**
     * Makes the real getApplicationInfo call. A NameNotFoundException is rethrown without being
     * declared, and readMetaData's Exception catch then turns it into null.
     */
    public static final ApplicationInfo queryApplicationInfo(PackageManager packageManager, String packageName, int flags, JoinPoint joinPoint) {
        try {
            return packageManager.getApplicationInfo(packageName, flags);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so nothing is wrapped. Callers write throw rethrow(t) so the
        // compiler sees that path end.
        throw (T) thrown;
    }

}
