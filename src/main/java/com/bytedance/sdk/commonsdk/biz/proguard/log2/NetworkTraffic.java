/*
 * Sums the bytes this app received and sent over a time window, read from a NetworkStatsManager
 * summary for one network type. The app's uid is looked up once through
 * PackageManager.getPackageInfo. That call passes through AspectJ around advice whose join point
 * is prepared at class load. The uid is then cached in a static field for later calls, and buckets
 * with any other uid are skipped.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.log2;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bytedance.sdk.commonsdk.biz.proguard.device.GetPackageInfoClosure;
import com.bytedance.sdk.commonsdk.biz.proguard.runtime.AppRuntime;
import com.calderia.cocoi007.aop.MethodAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class NetworkTraffic {
    /**
     * Minus one means the uid is not resolved yet. It stays so after a failed lookup, so the
     * lookup is retried on the next bucket.
     */
    public static volatile int cachedUid = -1;
    public static JoinPoint.StaticPart getPackageInfoCall;

    static {
        initJoinPoints();
    }

    public static long queryTraffic(@NonNull Context context, long startTime, long endTime, int networkType) {
        NetworkStatsManager networkStatsManager;
        // Returns 0 when the permission check fails or the netstats service is unavailable. The
        // assignment inside the condition runs only after the check passes.
        if (!hasPhoneStatePermission() || (networkStatsManager = (NetworkStatsManager) context.getApplicationContext().getSystemService("netstats")) == null) {
            return 0L;
        }
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        NetworkStats networkStats = null;
        long rxBytes = 0;
        long txBytes = 0;
        try {
            // A failure here is printed and leaves networkStats null, so the loop is skipped and
            // the result is 0.
            networkStats = networkStatsManager.querySummary(networkType, null, startTime, endTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        while (networkStats != null && networkStats.hasNextBucket()) {
            networkStats.getNextBucket(bucket);
            int uid = bucket.getUid();
            if (cachedUid == -1) {
                PackageManager packageManager = context.getApplicationContext().getPackageManager();
                try {
                    String packageName = context.getApplicationContext().getPackageName();
                    // getPackageInfo is routed through the around advice of MethodAspect
                    JoinPoint joinPoint = Factory.makeJP(getPackageInfoCall, null, packageManager, packageName,
                            Conversions.intObject(128));
                    MethodAspect aspect = MethodAspect.aspectOf();
                    // The closure receives the same receiver, package name and flags as the join
                    // point.
                    Object[] closureArgs = {packageManager, packageName, Conversions.intObject(128), joinPoint};
                    PackageInfo packageInfo = (PackageInfo) aspect.aroundCallGetPackageInfo(
                            new GetPackageInfoClosure(closureArgs).linkClosureAndJoinPoint(16));
                    if (packageInfo != null) {
                        cachedUid = packageInfo.applicationInfo.uid;
                    }
                } catch (PackageManager.NameNotFoundException e2) {
                    e2.printStackTrace();
                } catch (Throwable thrown) {
                    // Other throwables from the advice propagate unchanged, with no checked
                    // declaration.
                    throw sneakyThrow(thrown);
                }
            }
            // Example: with cachedUid 10050, buckets (uid 10050, rx 100, tx 50) and (uid 1000, rx
            // 900, tx 0) give 150.
            if (cachedUid == uid) {
                rxBytes += bucket.getRxBytes();
                txBytes += bucket.getTxBytes();
            }
        }
        if (networkStats != null) {
            networkStats.close();
        }
        return rxBytes + txBytes;
    }

    /**
     * True only on API 23 to 27 with READ_PHONE_STATE granted. Other SDK levels always report
     * false. Reads AppRuntime's context, so that must be set first.
     */
    public static boolean hasPhoneStatePermission() {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk <= 22 || sdk >= 28) {
            return false;
        }
        Context context = AppRuntime.getAppContext();
        // A result of 0 is PackageManager.PERMISSION_GRANTED.
        boolean isPermissionGranted = ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0;
        return isPermissionGranted;
    }

    /**
     * Builds the static join point describing a call to PackageManager.getPackageInfo(String, int)
     * that can throw NameNotFoundException. The static initializer runs it, so getPackageInfoCall
     * is set before queryTraffic uses it.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("SourceFile", NetworkTraffic.class);
        getPackageInfoCall = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "getPackageInfo", "android.content.pm.PackageManager",
                        "java.lang.String:int", "arg0:arg1", "android.content.pm.PackageManager$NameNotFoundException",
                        "android.content.pm.PackageInfo"), 3);
    }

    /**
     * Calls PackageManager directly with the given flags. The join point argument is not used
     * here.
     */
    public static final PackageInfo getPackageInfo(PackageManager packageManager, String packageName, int flags, JoinPoint joinPoint) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, flags);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast unchecked, so the original throwable is thrown as is. The
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
