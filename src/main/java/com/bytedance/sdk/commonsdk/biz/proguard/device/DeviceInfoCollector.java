/*
 * Gathers device, OS, locale, display, memory, network and package details into a caller-supplied
 * JSONObject under fixed keys. addDeviceInfo and addNetworkInfo are the entry points; each calls
 * small add* helpers that catch their own errors, so one missing value does not stop the rest. Max
 * memory and CPU ABI are computed once and kept in static fields. Three platform calls (carrier
 * name, operator code, package info) are handed to MethodAspect's around advice as closures
 * carrying AspectJ join points built in the static initializer, and the closures call back into
 * the call* methods.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bytedance.sdk.commonsdk.biz.proguard.text.StringCombiner;
import com.calderia.cocoi007.aop.MethodAspect;

import java.util.Locale;
import java.util.TimeZone;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoCollector {

    /**
     * -1 means not yet read; getMaxMemory fills it on first use.
     */
    public static long cachedMaxMemory = -1L;
    /**
     * Null until the first getCpuAbi call; afterwards holds either the joined ABI list or
     * "unknown".
     */
    public static String cachedCpuAbi = null;
    // Not read in this class; -1 marks an unset value.
    public static int cachedIntValue = -1;
    public static int cachedIntState = -1;

    /**
     * Only these exact densityDpi values get their own label in addDisplayInfo; every other value
     * is reported as "mdpi".
     */
    private static final int LDPI = 120;
    private static final int XHDPI = 320;
    private static final int HDPI = 240;

    /**
     * Static join-point descriptions built once by initJoinPoints and passed to Factory.makeJP
     * each time the matching call is wrapped.
     */
    public static JoinPoint.StaticPart networkOperatorNameJoinPoint;
    public static JoinPoint.StaticPart networkOperatorJoinPoint;
    public static JoinPoint.StaticPart packageInfoJoinPoint;

    static {
        // Runs at class load, so the join-point fields are set before any add* method builds a
        // join point from them.
        initJoinPoints();
    }

    public static long getMaxMemory() {
        // If maxMemory throws, the field stays -1 and the next call retries; addMaxMemory would
        // then write -1 / 1024 = 0.
        if (cachedMaxMemory == -1L) {
            try {
                cachedMaxMemory = Runtime.getRuntime().maxMemory();
            } catch (Exception ignored) {
            }
        }
        return cachedMaxMemory;
    }

    /**
     * Writes the "access" key first, then the carrier and "mcc_mnc" keys.
     */
    public static void addNetworkInfo(JSONObject json, Context context) {
        addAccessType(json, context);
        addCarrierInfo(json, context);
    }

    public static String getCpuAbi() {
        if (cachedCpuAbi == null) {
            try {
                StringBuilder builder = new StringBuilder();
                // ABIs are joined with ", ", e.g. {"arm64-v8a", "armeabi-v7a"} becomes "arm64-v8a,
                // armeabi-v7a".
                if (Build.VERSION.SDK_INT >= 21 && Build.SUPPORTED_ABIS.length > 0) {
                    String[] abis = Build.SUPPORTED_ABIS;
                    for (int i = 0; i < abis.length; i++) {
                        builder.append(abis[i]);
                        if (i != abis.length - 1) {
                            builder.append(", ");
                        }
                    }
                } else {
                    // A null CPU_ABI makes the StringBuilder constructor throw, which the catch
                    // below turns into "unknown".
                    builder = new StringBuilder(Build.CPU_ABI);
                }

                // The result, including "unknown", is cached for the life of the process.
                if (TextUtils.isEmpty(builder.toString())) {
                    cachedCpuAbi = "unknown";
                } else {
                    cachedCpuAbi = builder.toString();
                }
            } catch (Exception e) {
                cachedCpuAbi = "unknown";
            }
        }
        return cachedCpuAbi;
    }

    public static void addRomInfo(JSONObject json) {
        StringBuilder builder = new StringBuilder();
        try {
            builder.append(Build.VERSION.INCREMENTAL);
            if (builder.length() > 0) {
                json.put("rom", builder.toString());
            }
            // A throwable here is dropped, but a "rom" key already written stays in the object.
            json.put("rom_version", RomUtils.getRomVersion());
        } catch (Throwable ignored) {
        }
    }

    public static void addDeviceInfo(JSONObject json, Context context) {
        // The helpers called first each swallow their own errors, so a failure in one does not
        // skip the others or the block below.
        if (json == null) {
            return;
        }
        addRomInfo(json);
        addCpuModel(json);
        addDisplayInfo(json, context);
        addLocaleInfo(json, context);
        addMaxMemory(json);
        addIdentifier(json, context);

        // One try covers every put below: the first exception skips all later keys and only prints
        // a stack trace.
        try {
            json.put("os", "Android");
            json.put("os_version", getOsVersion());
            json.put("os_api", Build.VERSION.SDK_INT);

            String model = Build.MODEL;
            String brand = Build.BRAND;
            // Brand is prefixed unless the model already contains it (case-sensitive): MODEL
            // "Pixel 7" with BRAND "google" gives "google Pixel 7"; a null model falls back to the
            // brand.
            if (model == null) {
                model = brand;
            } else if (brand != null && !model.contains(brand)) {
                model = brand + " " + model;
            }

            json.put("device_model", model);
            json.put("device_brand", brand);
            json.put("device_manufacturer", Build.MANUFACTURER);
            json.put("cpu_abi", getCpuAbi());

            String packageName = context.getPackageName();
            json.put("package", packageName);

            PackageManager pm = context.getPackageManager();
            // The getPackageInfo call goes through MethodAspect's around advice; the closure
            // carries the manager, package name, boxed flags 0 and the join point, and ends in
            // callGetPackageInfo, whose NameNotFoundException reaches the Throwable catch below.
            PackageInfo manager = (PackageInfo) MethodAspect.aspectOf()
                    .aroundCallGetPackageInfo(new GetPackageInfoClosure(
                            new Object[]{pm, packageName, Conversions.intObject(0),
                                    Factory.makeJP(packageInfoJoinPoint, null, pm,
                                            packageName, Conversions.intObject(0))})
                            .linkClosureAndJoinPoint(16));

            ApplicationInfo applicationInfo = manager.applicationInfo;
            // A label resource id of 0 or less means there is no resource to resolve, so
            // "display_name" is left out.
            if (applicationInfo != null && applicationInfo.labelRes > 0) {
                json.put("display_name", context.getString(applicationInfo.labelRes));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static String getOsVersion() {
        String release = Build.VERSION.RELEASE;
        // A release string without a dot is passed to StringCombiner.combine with ".0"; a null
        // release throws, and addDeviceInfo's catch absorbs that.
        if (release.contains(".")) {
            return release;
        }

        return StringCombiner.combine(release, ".0");
    }

    public static void addCpuModel(JSONObject json) {
        try {
            String hardware = CpuInfoReader.getHardware();
            // A null or empty hardware string is written as "".
            json.put("cpu_model", TextUtils.isEmpty(hardware) ? "" : hardware);
        } catch (Throwable ignored) {
        }
    }

    public static void addAccessType(JSONObject json, Context context) {
        try {
            // Only JSONException is caught here; any other exception from NetworkUtils propagates
            // to the caller.
            NetworkUtils.NetworkType accessType = NetworkUtils.getNetworkType(context);
            json.put("access", getAccessName(accessType));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void addCarrierInfo(JSONObject json, Context context) {
        try {
            // The inner catch handles ordinary exceptions; the outer one rethrows any other
            // Throwable unchanged, without wrapping it.
            try {
                TelephonyManager tm = (TelephonyManager) context.getApplicationContext()
                        .getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    // Carrier name and operator code are each written only when non-empty, so
                    // either key may be absent.
                    String carrier = (String) MethodAspect.aspectOf()
                            .aroundCallGetNetworkOperatorName(new GetNetworkOperatorNameClosure(
                                    new Object[]{tm, Factory.makeJP(networkOperatorNameJoinPoint, null, tm)})
                                    .linkClosureAndJoinPoint(16));

                    if (!TextUtils.isEmpty(carrier)) {
                        json.put("carrier", carrier);
                    }

                    String mccMnc = (String) MethodAspect.aspectOf()
                            .aroundCallGetNetworkOperator(new GetNetworkOperatorClosure(
                                    new Object[]{tm, Factory.makeJP(networkOperatorJoinPoint, null, tm)})
                                    .linkClosureAndJoinPoint(16));

                    if (!TextUtils.isEmpty(mccMnc)) {
                        json.put("mcc_mnc", mccMnc);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void addDisplayInfo(JSONObject json, Context context) {
        try {
            DisplayMetrics metrics = context.getApplicationContext()
                    .getResources()
                    .getDisplayMetrics();
            int dpi = metrics.densityDpi;
            String type = "mdpi";

            // Matching is exact: a densityDpi of 480 is labelled "mdpi", while "density_dpi" still
            // reports 480.
            switch (dpi) {
                case LDPI:
                    type = "ldpi";
                    break;
                case HDPI:
                    type = "hdpi";
                    break;
                case XHDPI:
                    type = "xhdpi";
                    break;
                default:
                    break;
            }

            json.put("density_dpi", dpi);
            json.put("display_density", type);
            // Height comes first, e.g. 2400x1080 on a portrait phone.
            json.put("resolution", metrics.heightPixels + "x" + metrics.widthPixels);
        } catch (Exception ignored) {
        }
    }

    public static void addLocaleInfo(JSONObject json, Context context) {
        try {
            Configuration config = context.getApplicationContext()
                    .getResources()
                    .getConfiguration();
            String language = config.locale.getLanguage();
            if (!TextUtils.isEmpty(language)) {
                json.put("language", language);
            }

            // Language comes from the application's configuration locale, region from the JVM
            // default locale, so the two can disagree.
            String region = Locale.getDefault().getCountry();
            if (!TextUtils.isEmpty(region)) {
                json.put("region", region);
            }

            int rawOffset = TimeZone.getDefault().getRawOffset();
            // Integer division truncates toward zero and the result is clamped to -12..12: +5:30
            // gives 5, -3:30 gives -3, +14:00 gives 12.
            int timezoneHours = rawOffset / 3600000;
            if (timezoneHours < -12) {
                timezoneHours = -12;
            }
            if (timezoneHours > 12) {
                timezoneHours = 12;
            }
            json.put("timezone", timezoneHours);
        } catch (Exception ignored) {
        }
    }

    public static String getAccessName(NetworkUtils.NetworkType accessType) {
        String result = "";
        try {
            // A null type makes the switch throw, which the catch turns into ""; types not listed
            // also give "".
            switch (accessType) {
                case MOBILE:
                    result = "mobile";
                    break;
                case MOBILE_2G:
                    result = "2g";
                    break;
                case MOBILE_3G:
                    result = "3g";
                    break;
                case MOBILE_4G:
                    result = "4g";
                    break;
                case WIFI:
                    result = "wifi";
                    break;
                default:
                    break;
            }
        } catch (Exception ignored) {
        }

        return result;
    }

    public static void addMaxMemory(JSONObject json) {
        if (json == null) {
            return;
        }
        try {
            // Stored in KiB: 268435456 bytes becomes 262144.
            json.put("max_memory", getMaxMemory() / 1024L);
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds the static join-point descriptions of the three wrapped calls; it must run before any
     * closure is built.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("Header.java", DeviceInfoCollector.class);
        networkOperatorNameJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1",
                "getNetworkOperatorName", "android.telephony.TelephonyManager", "",
                "", "", "java.lang.String"), 113);
        networkOperatorJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1",
                "getNetworkOperator", "android.telephony.TelephonyManager", "",
                "", "", "java.lang.String"), 117);
        packageInfoJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("401",
                "getPackageInfo", "android.content.pm.PackageManager", "java.lang.String:int",
                "arg0:arg1", "android.content.pm.PackageManager$NameNotFoundException",
                "android.content.pm.PackageInfo"), 162);
    }

    public static void addIdentifier(JSONObject json, Context context) {
        if (json == null) {
            return;
        }

        try {
            // On any exception the "identifier" key is simply left out.
            String identifier = DeviceIdentifier.getIdentifier(context);
            json.put("identifier", identifier);
        } catch (Exception ignored) {
        }
    }

    /**
     * The real call target reached through a closure's run method; the join point argument is not
     * used here.
     */
    public static final String callGetNetworkOperatorName(TelephonyManager tm, JoinPoint joinPoint) {
        return tm.getNetworkOperatorName();
    }

    public static final String callGetNetworkOperator(TelephonyManager tm, JoinPoint joinPoint) {
        return tm.getNetworkOperator();
    }

    public static final PackageInfo callGetPackageInfo(PackageManager pm, String packageName, int flags,
                                                       JoinPoint joinPoint) {
        try {
            // Checked exceptions such as NameNotFoundException are rethrown undeclared through
            // rethrowUnchecked.
            return pm.getPackageInfo(packageName, flags);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // RuntimeException return type lets callers write "throw rethrowUnchecked(...)".
        throw (T) thrown;
    }
}
