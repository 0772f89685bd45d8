/*
 * Wraps calls to device-identity, network, location, settings, package and process APIs with
 * AspectJ around advice. Most advice first checks canReadInfo; until it is true they return an
 * empty default and never run the real call. Once it is true they proceed through one of three
 * caches, all shared static ConcurrentHashMaps. aroundResult keeps the first non-null result per
 * join point signature and allows a bounded number of attempts. aroundLimitCall reuses a result
 * for five minutes. VALUE_CACHE keeps the Android ID and hardware addresses for the life of the
 * process. Some advice ignores consent entirely and always returns a fixed value.
 */
package com.calderia.cocoi007.aop;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.RomUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.ProcessNames;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * Woven as a singleton aspect: the static initializer builds the one instance, and the woven code
 * reaches it through aspectOf and hasAspect.
 */
@Aspect
public class MethodAspect {

    public static final String TAG = "MethodAspect";
    public static final int MAX_RETRY_LIMIT = 2;
    public static MethodAspect instance;
    /**
     * Keyed by joinPoint.toString(), which names the call signature but not its arguments or
     * target. Every call matching the same signature therefore shares one entry. Entries are only
     * added, never removed, in this class.
     */
    public static Map<String, Object> resultCache = new ConcurrentHashMap<>(16);
    /**
     * Counts proceed attempts per aroundResult key and stops counting at MAX_RETRY_COUNT, so the
     * largest stored value is 2.
     */
    public static Map<String, Integer> callCounts = new ConcurrentHashMap<>(16);
    /**
     * Used only by aroundLimitCall. Keys are usually join point strings, but aroundGetHostAddress
     * uses the InetAddress object itself, so that key's equals and hashCode decide sharing.
     */
    public static Map<Object, CachedResult> timedCache = new ConcurrentHashMap<>(16);
    /**
     * 5 * 60 * 1000 = 300000 ms, so a timedCache entry is reused while it is under five minutes
     * old.
     */
    public static final long CACHE_TTL_MILLIS = 5 * 60 * 1000;

    /**
     * Pairs a result with the time it was stored. As an inner class it binds to the enclosing
     * aspect instance, which aroundLimitCall supplies implicitly.
     */
    public class CachedResult {
        private long timestamp;
        private Object result;

        public CachedResult(long timestamp, Object result) {
            this.timestamp = timestamp;
            this.result = result;
        }
        public long getTimestamp() { return timestamp; }
        public Object getResult() { return result; }
        public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
        public void setResult(Object result) { this.result = result; }
    }

    public static void initInstance() {
        instance = new MethodAspect();
    }

    /**
     * Holds the failure from static initialization so aspectOf can attach it to the exception it
     * throws.
     */
    public static Throwable initError;

    static {
        // Any Throwable is caught so that loading the class never fails. In that case instance
        // stays null, hasAspect reports false and aspectOf throws.
        try {
            initInstance();

        } catch (Throwable e) {
            initError = e;
        }
    }

    /**
     * This is the consent gate for most advice below. It is evaluated on every call, so calls made
     * before consent get defaults without touching resultCache or callCounts, and later calls
     * proceed normally.
     */
    public static boolean canReadInfo() {
        return com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys.isAgreePrivacyProtocol();
    }

    /**
     * Callers still build the message string before this check runs, even when logging is off.
     */
    public static void logIfNeed(final String tag, final String msg) {
        if (isLogEnable()) {
            com.blankj.utilcode.util.LogUtils.w(tag, msg);
        }
    }

    /**
     * Returns a constant false. As a result, logIfNeed and every isLogEnable-guarded block below
     * do nothing.
     */
    public static boolean isLogEnable() {
        return false;
    }

    public static boolean hasAspect() {
        //noinspection ConstantConditions
        return instance != null;
    }

    public static MethodAspect aspectOf() {
        MethodAspect aspect = instance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.calderia.cocoi007.aop.MethodAspect", initError);
        }
        return aspect;
    }



    /**
     * Index 0 maps to stacks[4], skipping the innermost frames of the array that getCallers
     * captured. With a 6-element array, index 0 gives stacks[4], index 1 gives stacks[5], and
     * index 2 gives the bottom-of-stack marker.
     */
    public static String formatCaller(final StackTraceElement[] stacks, final int index) {
        int start = 4;
        if (start + index >= stacks.length) {
            return "<bottom of call stack>";
        } else {
            StackTraceElement s = stacks[start + index];
            return s.getClassName() + "." + s.getMethodName() + ":" + s.getLineNumber();
        }
    }

    /**
     * Joins count frames, each followed by a space, so the result always ends with a trailing
     * space. A short stack pads the result with repeated bottom-of-stack markers.
     */
    public static String getCallers(final int count) {
        StackTraceElement[] stacks = Thread.currentThread().getStackTrace();

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(formatCaller(stacks, i));
            sb.append(" ");
        }
        return sb.toString();
    }


    /**
     * The next method-name constants are matched exactly against Method.getName() in
     * aroundCallGetMethod.
     */
    public static final String IMEI_METHOD_NAME = "getImei";

    public static final String MEID_METHOD_NAME = "getMeid";

    public static final String DEVICE_ID_METHOD_NAME = "getDeviceId";

    public static final String SIM_SERIAL_METHOD_NAME = "getSimSerialNumber";

    public static final String SUBSCRIBER_ID_METHOD_NAME = "getSubscriberId";

    public static final String SSID_METHOD_NAME = "getSSID";

    public static final String BSSID_METHOD_NAME = "getBSSID";

    public static final String LINE1_NUMBER_METHOD_NAME = "getLine1Number";

    public static final String INSTALLED_APPLICATIONS_METHOD_NAME = "getInstalledApplications";
    /**
     * This single list instance is returned to every intercepted caller of the
     * installed-applications APIs, both direct and reflective.
     */
    public static final List<ApplicationInfo> EMPTY_APPLICATION_LIST = new ArrayList<ApplicationInfo>();

    public static final String INSTALLED_PACKAGES_METHOD_NAME = "getInstalledPackages";
    public static final List<PackageInfo> EMPTY_PACKAGE_LIST = new ArrayList<PackageInfo>();

    public static final String ANDROID_ID_KEY = "android_id";

    /**
     * These prefixes are compared with the class name of the type that contains the call site, in
     * getMacIgnoreCache.
     */
    public static final String QQ_AD_PACKAGE = "com.qq.e.comm";
    public static final String BYTEDANCE_PACKAGE = "com.bytedance";
    public static final String KWAD_AD_PACKAGE = "com.kwad";
    public static final String KUAISHOU_PACKAGE = "com.kuaishou";
    public static final String UMENG_PACKAGE = "com.umeng";

    public static final String WITHIN_GYSDK_SUFFIX = " && within(com.g.gysdk..*)";

    public static final String POINTCUT_DEVICE_ID = "call(* android.telephony.TelephonyManager.getDeviceId(..))";

    public static final String POINTCUT_IMEI = "call(* android.telephony.TelephonyManager.getImei(..))";

    public static final String POINTCUT_MEID = "call(* android.telephony.TelephonyManager.getMeid(..))";

    public static final String POINTCUT_SIM_SERIAL = "call(* android.telephony.TelephonyManager.getSimSerialNumber(..))";

    public static final String POINTCUT_NETWORK_OPERATOR = "call(* android.telephony.TelephonyManager.getNetworkOperator(..))";

    public static final String POINTCUT_NETWORK_OPERATOR_NAME = "call(* android.telephony.TelephonyManager.getNetworkOperatorName(..))";

    /**
     * Unlike its neighbours, this pattern uses "()" rather than "(..)", so it matches only the
     * no-argument overload.
     */
    public static final String POINTCUT_SUBSCRIBER_INFO = "call(* android.telephony.TelephonyManager.getSubscriberInfo())";

    public static final String POINTCUT_SUBSCRIBER_ID = "call(* android.telephony.TelephonyManager.getSubscriberId(..))";

    public static final String POINTCUT_LINE1_NUMBER = "call(* android.telephony.TelephonyManager.getLine1Number(..))";

    public static final String POINTCUT_DECLARED_METHODS = "call(* java.lang.Class.getDeclaredMethods(..))";

    public static final String POINTCUT_WIFI_MAC_ADDRESS = "call(* android.net.wifi.WifiInfo.getMacAddress())";

    public static final String POINTCUT_WIFI_SSID = "call(* android.net.wifi.WifiInfo.getSSID())";

    public static final String POINTCUT_WIFI_BSSID = "call(* android.net.wifi.WifiInfo.getBSSID())";

    public static final String POINTCUT_WIFI_RSSI = "call(* android.net.wifi.WifiInfo.getRssi())";

    public static final String POINTCUT_WIFI_INFO_TO_STRING = "call(* android.net.wifi.WifiInfo.toString())";

    public static final String POINTCUT_NETWORK_INTERFACES = "call(* java.net.NetworkInterface.getNetworkInterfaces(..))";

    public static final String POINTCUT_HARDWARE_ADDRESS = "call(* java.net.NetworkInterface.getHardwareAddress(..))";

    public static final String POINTCUT_INET_ADDRESSES = "call(* java.net.NetworkInterface.getInetAddresses(..))";

    public static final String POINTCUT_WIFI_CONNECTION_INFO = "call(* android.net.wifi.WifiManager.getConnectionInfo(..))";

    public static final String POINTCUT_LAST_KNOWN_LOCATION = "call(* android.location.LocationManager.getLastKnownLocation(..))";

    public static final String POINTCUT_LOCATION_UPDATES = "call(* android.location.LocationManager.requestLocationUpdates(..))";

    public static final String POINTCUT_LOCATION_SINGLE_UPDATE = "call(* android.location.LocationManager.requestSingleUpdate(..))";

    public static final String POINTCUT_SETTINGS_SYSTEM_STRING = "call(* android.provider.Settings.System.getString(..))";

    public static final String POINTCUT_SETTINGS_SECURE_STRING = "call(* android.provider.Settings.Secure.getString(..))";


    public static final String POINTCUT_LOAD_CLASS = "call(* java.lang.ClassLoader.loadClass(..))";

    public static final String POINTCUT_METHOD_INVOKE = "call(* java.lang.reflect.Method.invoke(..))";

    public static final String POINTCUT_GETUI_CRYPT = "call(* com.getui.gtc.base.crypt.d.b(android.content.Context))";


    public static final String POINTCUT_INSTALLED_APPLICATIONS = "call(* android.content.pm.PackageManager.getInstalledApplications(..))";

    public static final String POINTCUT_INSTALLED_PACKAGES = "call(* android.content.pm.PackageManager.getInstalledPackages(..))";

    public static final String POINTCUT_APPLICATION_INFO = "call(* android.content.pm.PackageManager.getApplicationInfo(..))";

    public static final String POINTCUT_PACKAGE_INFO = "call(* android.content.pm.PackageManager.getPackageInfo(..))";

    public static final String POINTCUT_CONTENT_RESOLVER_QUERY = "call(* android.content.ContentResolver.query(..))";

    public static final String POINTCUT_QUERY_BROADCAST_RECEIVERS = "call(* android.content.pm.PackageManager.queryBroadcastReceivers(..))";

    public static final String POINTCUT_CLIPBOARD_PRIMARY_CLIP = "call(* android.content.ClipboardManager.getPrimaryClip(..))";

    public static final String POINTCUT_RUNTIME_EXEC = "call(* java.lang.Runtime.exec(..))";

    /**
     * The command strings are matched as substrings of the first Runtime.exec argument, not as
     * whole commands.
     */
    public static final String NBTSTAT_COMMAND = "nbtstat";
    public static final String CAT_WLAN_ADDRESS_COMMAND = "cat /sys/class/net/wlan0/address";

    public static final String PM_LIST_PACKAGE_COMMAND = "pm list package";

    /**
     * This VALUE_CACHE key is shared by both Settings getString advices and by
     * aroundCallGetDeviceId on API 29 and above.
     */
    public static final String KEY_ANDROID_ID = "KEY_ANDROID_ID";

    /**
     * Used as a prefix: when the target is a NetworkInterface, its name is appended, giving one
     * cache entry per interface.
     */
    public static final String KEY_HARDWARE_ADDRESS = "KEY_HARDWARE_ADDRESS";

    /**
     * bypassCache is false, so after consent the first non-null MEID is kept in resultCache.
     * Before consent the caller gets "".
     */
    @Around(POINTCUT_MEID)

    public Object aroundCallGetMeid(ProceedingJoinPoint joinPoint) {

        return aroundResult(joinPoint, canReadInfo(), "", false);
    }

    @Around(POINTCUT_IMEI)

    public Object aroundCallGetImei(ProceedingJoinPoint joinPoint) {

        return aroundResult(joinPoint, canReadInfo(), "", false);
    }

    /**
     * Below API 29, the real getDeviceId runs at most once per five minutes. On API 29 and above
     * it never runs: the caller gets the Android ID that a Settings advice stored earlier, or ""
     * if none has been stored yet.
     */
    @Around(POINTCUT_DEVICE_ID)

    public Object aroundCallGetDeviceId(final ProceedingJoinPoint joinPoint) throws Throwable {
        if (!canReadInfo()) {
            return "";
        }
        if (Build.VERSION.SDK_INT < 29) {
            return aroundLimitCall(joinPoint, joinPoint.toString(), "");
        } else {
            Object androidId = VALUE_CACHE.get(KEY_ANDROID_ID);
            if (androidId != null) {
                return androidId;
            }
        }
        return "";
    }

    /**
     * This within clause and the one on getSerial below are complementary, so each call site
     * matches exactly one of the two advices.
     */
    @Around("call(* android.os.Build.getSerial(..)) && ( within(com.calderia.cocoi007..*) || within(com.alipay.security..*) || within(com.bytedance..*))")
    public Object getSerialOnWhiteList(ProceedingJoinPoint joinPoint) {
        // Until consent is given this returns the literal "unknown". After consent the first
        // non-null serial is cached.
        return aroundResult(joinPoint, canReadInfo(), "unknown", false);
    }

    /**
     * Call sites outside the three listed packages always get "unknown", whether or not consent
     * was given.
     */
    @Around("call(* android.os.Build.getSerial(..)) && !within(com.calderia.cocoi007..*) && !within(com.alipay.security..*) && !within(com.bytedance..*)")
    public Object getSerial(ProceedingJoinPoint joinPoint) {
        if (isLogEnable()) {
            com.blankj.utilcode.util.LogUtils.d(TAG, "getSerial", new Throwable("MethodAspect"));
        }
        return "unknown";
    }

    @Around("call(* android.telephony.TelephonyManager.getSimOperator(..))")

    public Object getSimOperator(ProceedingJoinPoint joinPoint) {

        // hasArgs doubles as bypassCache here. The no-argument form is cached after its first
        // non-null value, while an overload with arguments proceeds on every call.
        return aroundResult(joinPoint, canReadInfo(), hasArgs(joinPoint));
    }

    @Around("call(* android.telephony.TelephonyManager.getSimOperatorName(..))")
    public Object getSimOperatorName(ProceedingJoinPoint joinPoint) {

        return aroundResult(joinPoint, canReadInfo(), hasArgs(joinPoint));
    }

    @Around("call(* android.telephony.TelephonyManager.getSimOperatorNameForPhone(..))")

    public Object getSimOperatorNameForPhone(ProceedingJoinPoint joinPoint) {

        return aroundResult(joinPoint, canReadInfo(), hasArgs(joinPoint));

    }

    /**
     * Returning null without proceeding drops the handler installation. Only code in the excluded
     * packages can replace the process-wide default handler.
     */
    @Around("call(* java.lang.Thread.setDefaultUncaughtExceptionHandler(..)) && !within(com.calderia.cocoi007..*) && !within(com.tencent.bugly..*) && !within(xcrash..*)")
    public Object setDefaultUncaughtExceptionHandler(final ProceedingJoinPoint joinPoint) {
        return null;
    }

    @Around("call(* java.lang.Thread.setUncaughtExceptionHandler(..)) && !within(com.calderia.cocoi007..*) && !within(com.tencent.bugly..*) && !within(xcrash..*)")
    public Object setUncaughtExceptionHandler(final ProceedingJoinPoint joinPoint) {
        return null;
    }

    @Around(POINTCUT_SIM_SERIAL)

    public Object aroundCallGetSimSerialNumber(ProceedingJoinPoint joinPoint) {

        return aroundResult(joinPoint, canReadInfo(), "", hasArgs(joinPoint));
    }

    /**
     * Before consent the result is null. After consent the real call runs at most once per five
     * minutes, and the result is shared by every call site.
     */
    @Around(POINTCUT_NETWORK_OPERATOR)
    public Object aroundCallGetNetworkOperator(ProceedingJoinPoint joinPoint) throws Throwable {
        if (!canReadInfo()) {
            return null;
        }
         return aroundLimitCall(joinPoint, joinPoint.toString(), null);
    }

    @Around(POINTCUT_NETWORK_OPERATOR_NAME)
    public Object aroundCallGetNetworkOperatorName(ProceedingJoinPoint joinPoint) {

        return aroundResult(joinPoint, canReadInfo(), hasArgs(joinPoint));
    }


    /**
     * readable is the constant false, so the real call never runs and the caller always gets null.
     */
    @Around(POINTCUT_SUBSCRIBER_INFO)

    public Object aroundCallGetSubscribeInfo(ProceedingJoinPoint joinPoint) {

        return aroundResult(joinPoint, false, hasArgs(joinPoint));
    }


    /**
     * Always returns "" without proceeding, regardless of consent.
     */
    @Around(POINTCUT_SUBSCRIBER_ID)
    public Object aroundCallGetSubscribeId(ProceedingJoinPoint joinPoint) {

        return aroundResult(joinPoint, false, "", hasArgs(joinPoint));
    }


    @Around(POINTCUT_LINE1_NUMBER)
    public Object aroundCallGetLineNumber(ProceedingJoinPoint joinPoint) {

        return aroundResult(joinPoint, canReadInfo(), "", hasArgs(joinPoint));
    }


    @Around("call(* java.lang.Class.getDeclaredMethods(..)) && !within(com.calderia.cocoi007.behaviorhooks..*)")
    public Object aroundCallGetDeclaredMethod(ProceedingJoinPoint joinPoint) {
        // When needCutGetMethod is true, reflection over the target class sees no declared
        // methods. Otherwise the call proceeds and its exceptions propagate unchanged.
        if (needCutGetMethod(joinPoint)) {
            logIfNeed(TAG,"POINT_CUT_CONTENT_CLASS_GET_DECLARED_METHOD success:" + joinPoint + Log.getStackTraceString(new Throwable("xyz")));
            return new Method[0];
        }
        return aroundOldResult(joinPoint);
    }


    @Around(POINTCUT_NETWORK_INTERFACES)
    public Object aroundGetNetworkInterfaces(ProceedingJoinPoint joinPoint) {
        // bypassCache is true, so after consent each call proceeds and nothing is cached. Before
        // consent the caller gets null.
        return aroundResult(joinPoint, canReadInfo(), null, true);
    }

    @Around(POINTCUT_INET_ADDRESSES)
    public Object aroundGetInetAddresses(ProceedingJoinPoint joinPoint) {
        return aroundResult(joinPoint, canReadInfo(), null, true);
    }

    @Around(POINTCUT_HARDWARE_ADDRESS)

    public Object aroundGetHardwareAddress(ProceedingJoinPoint joinPoint) {
        // A fresh empty array is returned for every refusal, so callers never share one mutable
        // array.
        final byte[] empty = new byte[0];
        if (!canReadInfo()) {
            return empty;

        }
        if (joinPoint == null) {
            return empty;
        }
        Object target = joinPoint.getTarget();
        // For example, a target interface named "wlan0" is stored under KEY_HARDWARE_ADDRESS +
        // "_wlan0". A non-NetworkInterface target uses the bare key.
        String cacheKey = target instanceof NetworkInterface
                ? KEY_HARDWARE_ADDRESS + "_" + ((NetworkInterface) target).getName() : KEY_HARDWARE_ADDRESS;
        Object androidId = VALUE_CACHE.get(cacheKey);
        if (androidId != null) {
            return androidId;
        }
        // A null result is turned into an empty array and is not stored, so the next call for that
        // interface proceeds again. Exceptions from the real call propagate.
        Object result = aroundOldResult(joinPoint);
        if (result == null) {
            return empty;
        } else {
            VALUE_CACHE.put(cacheKey, result);
            return result;
        }
    }


    @Around(POINTCUT_WIFI_MAC_ADDRESS)

    public Object aroundCallGetMacValue(ProceedingJoinPoint joinPoint) {

        // getMacAddress takes no arguments, so hasArgs is false and the first non-null value stays
        // in resultCache for the life of the process.
        return aroundResult(joinPoint, canReadInfo(), "", hasArgs(joinPoint));
    }

    @Around(POINTCUT_WIFI_BSSID)

    public Object aroundCallGetBSSID(ProceedingJoinPoint joinPoint) {

        return aroundResult(joinPoint, canReadInfo(), "", hasArgs(joinPoint));

    }

    @Around(POINTCUT_WIFI_SSID)

    public Object aroundCallGetSsid(ProceedingJoinPoint joinPoint) {

        return aroundResult(joinPoint, canReadInfo(), "", hasArgs(joinPoint));

    }

    @Around(POINTCUT_WIFI_RSSI)

    public Object aroundCallGetRSSI(ProceedingJoinPoint joinPoint) {

        // The default 0 is autoboxed to an Integer, which becomes the int the woven call site
        // expects before consent.
        return aroundResult(joinPoint, canReadInfo(), 0, hasArgs(joinPoint));
    }

    /**
     * Call sites in the excluded package run unwrapped. All other call sites share one five-minute
     * result, or null before consent.
     */
    @Around(POINTCUT_WIFI_CONNECTION_INFO + " && !within(com.amitshekhar.utils..*)")
    public Object aroundCallGetConnectionInfo(ProceedingJoinPoint joinPoint) throws Throwable {

        if (!canReadInfo()) {
            return null;

        }
        return aroundLimitCall(joinPoint, joinPoint.toString(), null);
    }

    @Around(POINTCUT_WIFI_INFO_TO_STRING)

    public Object aroundCallWifiInfoToString(ProceedingJoinPoint joinPoint) {

        return aroundResult(joinPoint, canReadInfo(), "", hasArgs(joinPoint));
    }

    @Around(POINTCUT_LOCATION_UPDATES)

    public void aroundCallRequestLocationUpdates(ProceedingJoinPoint joinPoint) {

        // This advice returns void, so the request runs only when consent is given. Because these
        // overloads take arguments, bypassCache is true and every request proceeds.
        aroundResult(joinPoint, canReadInfo(), hasArgs(joinPoint));
    }

    @Around(POINTCUT_LOCATION_SINGLE_UPDATE)

    public void aroundCallRequestLocationSingleUpdates(ProceedingJoinPoint joinPoint) {
        aroundResult(joinPoint, canReadInfo(), hasArgs(joinPoint));

    }

    @Around(POINTCUT_LAST_KNOWN_LOCATION)

    public Object aroundCallGetLastKnowLocation(ProceedingJoinPoint joinPoint) {

        // The provider argument makes hasArgs true, so each call proceeds after consent and no
        // location is cached.
        return aroundResult(joinPoint, canReadInfo(), hasArgs(joinPoint));
    }


    @Around("call(* java.lang.reflect.Method.invoke(..)) && !within(com.calderia.cocoi007.behaviorhooks..*) && !within(com.swift.sandhook..*)")
    public Object aroundCallGetMethod(ProceedingJoinPoint joinPoint) {
        // For a call join point, the target is the receiver, which here is the Method being
        // invoked. Routing therefore depends on the reflected method's name, not on its declaring
        // class.
        Object caller = joinPoint.getTarget();
        if (caller instanceof Method) {
            Method method = (Method) caller;
            String methodName = method.getName();
            if (SUBSCRIBER_ID_METHOD_NAME.equals(methodName)) {
                logIfNeed(TAG,"method invoke intercept:" + method.getName());
                // readable is false, so a reflective getSubscriberId always yields null without
                // being invoked.
                return aroundResult(joinPoint, false, true);
            } else if (IMEI_METHOD_NAME.equals(methodName) || DEVICE_ID_METHOD_NAME.equals(methodName) || MEID_METHOD_NAME.equals(methodName)) {
                logIfNeed(TAG,"method invoke intercept:" + method.getName());
                // bypassCache is false for this group, so its first non-null result is cached
                // under the Method.invoke join point key.
                return aroundResult(joinPoint, canReadInfo(), false);
            } else if (SIM_SERIAL_METHOD_NAME.equals(methodName)
                    || SSID_METHOD_NAME.equals(methodName)
                    || BSSID_METHOD_NAME.equals(methodName)
                    || LINE1_NUMBER_METHOD_NAME.equals(methodName)) {
                logIfNeed(TAG,"method invoke intercept:" + method.getName());
                return aroundResult(joinPoint, canReadInfo(), true);
            } else if (INSTALLED_APPLICATIONS_METHOD_NAME.equals(methodName)) {

                // Any reflectively invoked method with this name gets the shared empty list,
                // whatever class declares it.
                return EMPTY_APPLICATION_LIST;
            } else if (INSTALLED_PACKAGES_METHOD_NAME.equals(methodName)) {

                return EMPTY_PACKAGE_LIST;
            }

        }
        return aroundOldResult(joinPoint);
    }

    /**
     * This is a permanent per-key store with no expiry. Writes happen only after consent and only
     * for non-null results.
     */
    public static final Map<String, Object> VALUE_CACHE = new ConcurrentHashMap<>(16);

    public static final Map<String, Integer> intValueCache = new ConcurrentHashMap<>(16);

    /**
     * aroundResult stops calling the real method for a key once it has attempted this many times
     * without caching a result.
     */
    public static final int MAX_RETRY_COUNT = 2;


    @Around(POINTCUT_SETTINGS_SECURE_STRING)
    public Object aroundCallGetSecureAndroidID(ProceedingJoinPoint joinPoint) {
        // Argument 0 is the ContentResolver, so the setting name is at index 1. A missing argument
        // yields null and the call falls through to proceed.
        Object key = getArg(joinPoint, 1);
        logIfNeed(TAG,"POINT_CUT_CONTENT_SECURE_GET_STRING:" + key);

        if (key instanceof String && key.equals(ANDROID_ID_KEY)) {
            if (!canReadInfo()) {
                return "";
            }
            // The System advice below shares this entry, so whichever of the two reads the Android
            // ID first supplies it to both. A null read returns "" and leaves the cache empty, so
            // a later call tries again.
            Object androidId = VALUE_CACHE.get(KEY_ANDROID_ID);
            if (androidId == null) {
                Object result = aroundOldResult(joinPoint);
                if (result != null) {
                    VALUE_CACHE.put(KEY_ANDROID_ID, result);
                    return result;
                }
                return "";
            } else {
                return VALUE_CACHE.get(KEY_ANDROID_ID);
            }
        }
        // Settings other than the Android ID run unchanged, and their exceptions propagate.
        return aroundOldResult(joinPoint);
    }


    @Around(POINTCUT_SETTINGS_SYSTEM_STRING)
    public Object aroundCallGetAndroidID(ProceedingJoinPoint joinPoint) {
        // Mirrors the Secure advice above, including the shared KEY_ANDROID_ID entry.
        Object key = getArg(joinPoint, 1);
        logIfNeed(TAG,"POINT_CUT_CONTENT_SETTING_GET_STRING:" + key);

        if (key instanceof String && key.equals(ANDROID_ID_KEY)) {
            if (!canReadInfo()) {
                return "";
            }
            Object androidId = VALUE_CACHE.get(KEY_ANDROID_ID);
            if (androidId == null) {
                Object result = aroundOldResult(joinPoint);
                if (result != null) {
                    VALUE_CACHE.put(KEY_ANDROID_ID, result);
                    return result;
                }
                return "";
            } else {
                return VALUE_CACHE.get(KEY_ANDROID_ID);
            }
        }
        return aroundOldResult(joinPoint);
    }


    @Around(POINTCUT_RUNTIME_EXEC)
    public Object aroundCallRuntimeExecMac(ProceedingJoinPoint joinPoint) {
        Object command = getArg(joinPoint, 0);
        if (command instanceof String
                && ((String) command).contains(NBTSTAT_COMMAND)) {
            logIfNeed(TAG,"Runtime.exec command=" + command);
            // EmptyProcess.create() is evaluated on every matching call, even when consent is
            // given and the real command runs.
            return aroundResult(joinPoint, canReadInfo(), EmptyProcess.create(), true);
        }
        return aroundOldResult(joinPoint);
    }

    @Around(POINTCUT_RUNTIME_EXEC)
    public Object aroundCallRuntimeExec(ProceedingJoinPoint joinPoint) {
        Object command = getArg(joinPoint, 0);
        if (command instanceof String
                && ((((String) command).contains(CAT_WLAN_ADDRESS_COMMAND)) || ((String) command).contains(PM_LIST_PACKAGE_COMMAND))) {
            logIfNeed(TAG,"Runtime.exec command=" + command);
            return aroundResult(joinPoint, canReadInfo(), EmptyProcess.create(), true);
        }
        return aroundOldResult(joinPoint);
    }


    @Around(POINTCUT_GETUI_CRYPT)
    public Object aroundCallGetRunningProcess(final ProceedingJoinPoint joinPoint) {
        // The real call never runs; the caller receives the current process name instead. If the
        // call has no arguments, reading args[0] throws, and that exception lands in the catch
        // below.
        try {
            if (isLogEnable()) {
                com.blankj.utilcode.util.LogUtils.w("MethodAspect", "aroundCallGetRunningProcess");
            }
            final Object[] args = joinPoint.getArgs();
            Object context = args[0];
            return ProcessNames.getProcessName();
        } catch (Throwable throwable) {
            if (isLogEnable()) {
                com.blankj.utilcode.util.LogUtils.d("MethodAspect",
                        "aroundCallGetRunningProcess exception:" + throwable, throwable);
            }
        }
        // Reached only after an exception is caught. It returns the current pid formatted as a
        // decimal string.
        return String.valueOf(android.os.Process.myPid());
    }

    @Around(POINTCUT_INSTALLED_APPLICATIONS)

    public Object aroundCallGetInstalledApplications(ProceedingJoinPoint joinPoint) {
        // Returns the shared empty list without checking consent and without proceeding.
        return EMPTY_APPLICATION_LIST;
    }

    @Around(POINTCUT_INSTALLED_PACKAGES)

    public Object aroundCallGetInstalledPackages(ProceedingJoinPoint joinPoint) {
        return EMPTY_PACKAGE_LIST;
    }

    @Around(POINTCUT_APPLICATION_INFO)
    public Object aroundCallGetApplicationInfo(final ProceedingJoinPoint joinPoint) throws Throwable {
        if (isLogEnable()) {
            logIfNeed(TAG,"aroundCallGetApplicationInfo before real process,stack = " + MethodAspect.getCallers(10));
        }
        // Only calls whose first argument is a package-name String are cached. Other overloads
        // proceed directly and their exceptions propagate.
        if (joinPoint.getArgs().length > 0 && joinPoint.getArgs()[0] instanceof String) {
            StringBuilder sb = new StringBuilder();
            // The key includes every argument. For example, ("com.example", 0) gives the suffix
            // "com.example_0_", so each name and flag pair gets its own five-minute entry.
            for (int i = 0; i < joinPoint.getArgs().length; i++) {
                sb.append(joinPoint.getArgs()[i].toString());
                sb.append("_");
            }
            logIfNeed(TAG,"args = " + sb);
            // If the real call throws, the exception propagates from aroundLimitCall before
            // anything is stored, so a missing package is looked up again next time.
            return aroundLimitCall(joinPoint, joinPoint.toString() + sb, null);
        } else {
            return aroundOldResult(joinPoint);
        }
    }

    @Around(POINTCUT_PACKAGE_INFO)
    public Object aroundCallGetPackageInfo(final ProceedingJoinPoint joinPoint) throws Throwable {
        if (isLogEnable()) {
            logIfNeed(TAG,"aroundCallGetPackageInfo before real process,stack = " + MethodAspect.getCallers(10));
        }
        if (joinPoint.getArgs().length > 0 && joinPoint.getArgs()[0] instanceof String) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < joinPoint.getArgs().length; i++) {
                sb.append(joinPoint.getArgs()[i].toString());
                sb.append("_");
            }
            logIfNeed(TAG,"args = " + sb);
            logIfNeed(TAG,"location = " + joinPoint.getSourceLocation().getWithinType().getName());
            return aroundLimitCall(joinPoint, joinPoint.toString() + sb.toString(), null);
        } else {
            // Other first-argument types proceed on every call. Unlike the String path, any
            // exception from the real call is swallowed and null is returned.
            return aroundResult(joinPoint, true, true);
        }
    }

    @Around(POINTCUT_CONTENT_RESOLVER_QUERY)
    public Object aroundCallContentResolverQuery(ProceedingJoinPoint joinPoint) {
        Object uri = getArg(joinPoint, 0);
        // Substring matching covers the whole URI text, so any authority or path containing one of
        // these fragments is gated. Before consent the query returns null; after consent it always
        // proceeds uncached.
        if (uri instanceof Uri
                && (uri.toString().contains("book")
                || uri.toString().contains("his")
                || uri.toString().contains("siminfo"))) {
            logIfNeed(TAG,"RContentResolverQuery uri="
                    + uri);
            return aroundResult(joinPoint, canReadInfo(), true);
        }
        return aroundOldResult(joinPoint);
    }

    @Around(POINTCUT_QUERY_BROADCAST_RECEIVERS)
    public Object aroundCallQueryBroadcastReceivers(ProceedingJoinPoint joinPoint) {
        logIfNeed(TAG,"aroundCallQueryBroadcastReceivers");
        // readable is true and bypassCache is true, so the real call always runs. The fresh empty
        // ArrayList is returned only if that call throws.
        return aroundResult(joinPoint, true, new ArrayList<>(), true);
    }

    public final boolean getMacIgnoreCache(final ProceedingJoinPoint joinPoint) {
        if (joinPoint != null) {
            // getWithinType is the class containing the call site. The method returns false for
            // call sites under the listed prefixes and true for all others, including a null
            // joinPoint.
            Class clz = joinPoint.getSourceLocation().getWithinType();
            String name = clz.getName();
            if (name.startsWith(BYTEDANCE_PACKAGE)
                    || name.startsWith(QQ_AD_PACKAGE)
                    || name.startsWith(KWAD_AD_PACKAGE)
                    || name.startsWith(KUAISHOU_PACKAGE)
                    || name.startsWith(UMENG_PACKAGE)
            ) {
                return false;
            }
        }
        return true;
    }

    public final boolean isLauncherIntent(final ProceedingJoinPoint joinPoint) {
        try {
            // A missing argument, a non-Intent argument or a null Intent throws, and the catch
            // turns any of these into false.
            Intent intent = (Intent) joinPoint.getArgs()[0];
            String action = intent.getAction();
            Set<String> categories = intent.getCategories();
            return Intent.ACTION_MAIN.equals(action)
                    && categories != null
                    && categories.contains(Intent.CATEGORY_LAUNCHER);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Several advices pass this result as bypassCache, so only argument-less calls get cached in
     * resultCache.
     */
    public final boolean hasArgs(final ProceedingJoinPoint joinPoint) {
        return joinPoint != null && joinPoint.getArgs() != null && joinPoint.getArgs().length > 0;
    }

    /**
     * Returns null instead of throwing when the index is past the end of the arguments, which lets
     * callers use instanceof checks directly.
     */
    public final Object getArg(final ProceedingJoinPoint joinPoint, final int index) {
        if (joinPoint == null
                || joinPoint.getArgs() == null
                || joinPoint.getArgs().length <= index) {
            return null;
        }
        return joinPoint.getArgs()[index];
    }

    public final boolean needCutGetMethod(final ProceedingJoinPoint joinPoint) {
        // Taken together with the check at the API 28 line below, a Huawei device on API 28 also
        // returns false. In practice every device needs API 29 or higher to reach the target test.
        if (RomUtils.isHuawei()) {
            if (Build.VERSION.SDK_INT < 28) {
                return false;
            }
        } else {//Q
            if (Build.VERSION.SDK_INT < 29) {
                return false;
            }
        }
        if (Build.VERSION.SDK_INT == 28 && RomUtils.isHuawei()) {
            return false;
        }
        if (joinPoint != null) {
            if (joinPoint.getTarget() != null) {
                Object target = joinPoint.getTarget();
                if (target instanceof Class) {
                    Class caller = (Class) target;
                    // For getDeclaredMethods the target is the Class being inspected. Any class
                    // whose simple name contains "TelephonyManager" matches, including subclasses
                    // with longer names.
                    return caller.getSimpleName().contains("TelephonyManager");
                }
            }
        }
        return false;
    }

    public Object aroundOldResult(final ProceedingJoinPoint joinPoint) {
        try {
            // The original arguments are passed back unchanged, so the real call sees exactly what
            // the caller supplied.
            return joinPoint.proceed(joinPoint.getArgs());
        } catch (Throwable throwable) {
            // This rethrows the original Throwable, checked or not, without wrapping it, even
            // though the method declares no throws clause. The following return exists only to
            // satisfy the compiler.
            MethodAspect.<RuntimeException>rethrow(throwable);
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(final Throwable throwable) throws T {
        throw (T) throwable;
    }

    public Object aroundOldResult(final ProceedingJoinPoint joinPoint, final Object defaultValue) {
        try {
            return joinPoint.proceed(joinPoint.getArgs());
        } catch (Throwable throwable) {
            // Every failure, including Errors, becomes defaultValue. aroundResult relies on this
            // by passing null as the default.
            return defaultValue;
        }
    }

    // Proceeds at most MAX_RETRY_COUNT times per join point unless bypassCache is set; otherwise serves the cached result
    public Object aroundResult(final ProceedingJoinPoint joinPoint, final boolean readable, final Object defaultValue, boolean bypassCache) {
        if (joinPoint == null) {
            // A null join point cannot be keyed or proceeded, so it short-circuits to
            // defaultValue.
            return defaultValue;
        } else {
            try {
                String key = joinPoint.toString();
                if (readable) {
                    Object result;
                    if (bypassCache) {
                        result = null;
                    } else {
                        result = resultCache.get(key);
                    }
                    if (result == null) {
                        // Worked example with bypassCache false and a real call that keeps
                        // returning null. Call 1 proceeds and sets the count to 1. Call 2 proceeds
                        // and sets the count to 2. Call 3 and later skip the real call and return
                        // null, not defaultValue. If call 1 had returned "abc", it would be cached
                        // and every later call would return "abc" without proceeding.
                        int count = callCounts.getOrDefault(key, 0);
                        // With bypassCache true the real call always runs. The count still rises
                        // to 2 and then stays there.
                        if (count < MAX_RETRY_COUNT || bypassCache) {
                            result = aroundOldResult(joinPoint, null);
                        }
                        if (!bypassCache && result != null) {
                            resultCache.put(key, result);
                        }
                        if (count < MAX_RETRY_COUNT) {
                            callCounts.put(key, ++count);
                        }
                    }
                    return result;
                } else {
                    return defaultValue;
                }
            } catch (Throwable throwable) {
                // Catches failures outside the real call, such as from toString, so the caller
                // still gets defaultValue.
                return defaultValue;
            }
        }
    }


    /**
     * Uses null as the default, so refused calls and failed calls both yield null.
     */
    public Object aroundResult(final ProceedingJoinPoint joinPoint, final boolean readable, final boolean bypassCache) {
        return aroundResult(joinPoint, readable, null, bypassCache);
    }


    @Around("call(* java.net.InetAddress.getHostAddress(..))")
    public Object aroundGetHostAddress(ProceedingJoinPoint pjp) throws Throwable{
        Object host = pjp.getTarget();
        // This call is not gated on consent. Each InetAddress object is its own timedCache key, so
        // each address is resolved at most once per five minutes.
        Object result = aroundLimitCall(pjp, host, null);
        if (isLogEnable()) {
            String stack = getCallers(10);
            logIfNeed(TAG,"aroundGetHost=======Address joinPoint = " + pjp.getSignature().getName() + ", stack = " + stack);
        }
        return result;
    }

    // Reuses the result stored for key while it is younger than CACHE_TTL_MILLIS
    public Object aroundLimitCall(final ProceedingJoinPoint joinPoint, Object key, final Object defaultValue) throws Throwable {
        CachedResult cachedResult = timedCache.get(key);
        // An expired entry is overwritten on the next call rather than removed.
        if (cachedResult != null && System.currentTimeMillis() - cachedResult.getTimestamp() < CACHE_TTL_MILLIS) {
            Object result = cachedResult.getResult();
            logIfNeed(TAG,"aroundLimitCall return cache key: " + key + ", result:" + result);
            return result;
        } else {
            // Exceptions propagate to the caller, and nothing is stored when one occurs.
            Object result = joinPoint.proceed(joinPoint.getArgs());
            logIfNeed(TAG, "aroundLimitCall proceed key: " + key + ", result:" + result);
            if (result != null) {
                timedCache.put(key, new CachedResult(System.currentTimeMillis(), result));
            } else {
                // Storing defaultValue means a null result is also reused for five minutes. For
                // example, getDeviceId below API 29 returning null stores "", so later callers get
                // "" instead of null until the entry expires.
                timedCache.put(key, new CachedResult(System.currentTimeMillis(), defaultValue));
            }
            return result;
        }
    }
}
