/*
 * Detects whether the screen has a notch and how tall it is, choosing a vendor probe from
 * Build.BRAND. The Huawei/Honor and Xiaomi probes also read a vendor height, while the OPPO and
 * vivo probes only report presence. Vendor classes and system properties are reached by
 * reflection. Each Method.invoke is wrapped in an AspectJ AroundClosure, with a join point built
 * from static parts that initJoinPoints fills at class load, and handed to MethodAspect's around
 * handler. detectNotch caches its outcome in static fields once; getNotchHeight reads that cache
 * and falls back to the status bar height until detection has run.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.notch;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.calderia.cocoi007.aop.MethodAspect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ConcaveScreenUtils {
    public static boolean notchChecked = false; //初始化标记
    public static boolean hasNotch = false; //是否为异形屏机型,仅提供ROM方式判断
    /**
     * Held in pixels; detectNotch sets it to the status bar height, or to the Huawei/Xiaomi vendor
     * value when a notch is found there.
     */
    public static float notchHeight = 0; //刘海高度

    /**
     * Cached result of isMiui, meaningful only once miuiChecked is true.
     */
    public static boolean isMiui = false;
    public static boolean miuiChecked = false;

    /**
     * Returns the cached notch height once detectNotch has run, otherwise the current status bar
     * height; both are pixels, converted by pxToDp when toDp is set, e.g. 84 px at density 3 gives
     * 28 dp. A null context gives 0.
     */
    public static float getNotchHeight(Context context ,boolean toDp) {
        if (context == null) {
            return 0f;
        }

        if (notchChecked) {
            return toDp ? pxToDp(context, notchHeight) : notchHeight;
        } else {
            int height = getStatusBarHeight(context);
            return toDp ? pxToDp(context, height) : height;
        }

    }

    /**
     * Probes for the MIUI build class at most once: a missing class leaves isMiui false, and
     * miuiChecked is set either way, so later calls return the cached answer without repeating the
     * lookup.
     */
    public static boolean isMiui() {
        if (!miuiChecked) {
            try {
                Class.forName("miui.os.Build");
                isMiui = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            miuiChecked = true;
        }

        return isMiui;
    }

    /**
     * Runs the brand-specific probe on the first call with a context and caches hasNotch,
     * notchHeight and notchChecked. Later calls return the cached flag whatever context is passed,
     * so a later orientation change is not re-evaluated. A null context returns the current flag
     * without marking detection done.
     */
    public static boolean detectNotch(Context context){
        if (context == null) {
            return hasNotch;
        }
        if (!notchChecked) {
            String deviceBrand = Build.BRAND;
            // Status bar height is the default notch height; only the Huawei/Honor and Xiaomi
            // branches replace it, and only when they find a notch.
            notchHeight = getStatusBarHeight(context);
            // Brands are compared ignoring case; any brand not listed leaves hasNotch false and
            // notchHeight at the status bar height.
            if (deviceBrand.equalsIgnoreCase("Honor") || deviceBrand.equalsIgnoreCase("huawei")) {
                hasNotch = isHuaweiNotch(context);
                if(hasNotch) {
                    notchHeight = getHuaweiNotchHeight(context);
                }
            } else if (deviceBrand.equalsIgnoreCase("Xiaomi")) {
                hasNotch = isXiaomiNotch();
                if(hasNotch) {
                    notchHeight = getXiaomiNotchHeight(context);
                }
            } else if (deviceBrand.equalsIgnoreCase("OPPO")) {
                int orientation = context.getResources().getConfiguration().orientation;
                boolean isVerticalScreen = orientation == Configuration.ORIENTATION_PORTRAIT; // 竖屏开启
                hasNotch = hasHeteromorphismFeature(context, isVerticalScreen);
            } else if (deviceBrand.equalsIgnoreCase("vivo")) {
                hasNotch = isVivoNotch(context);
            }

            notchChecked = true;
        }
        return hasNotch;
    }

    static {
        // Must run before any probe so that the static join point parts are non-null; the field
        // declarations further down have no initializer, so they keep what this sets.
        initJoinPoints();
    }

    /**
     * Looks up the FtFeature class by reflection. Where it does not exist, Class.forName throws,
     * the trace is printed and the result is false. A null result also gives false.
     */
    public static boolean isFtFeatureSupported() {
        boolean back = false;
        try {
            Class clazz = Class.forName("android.util.FtFeature");

            Method method = clazz.getDeclaredMethod("isFeatureSupport", int.class);
            Object[] args = new Object[1];
            args[0] = 0x00000020;

            // The closure carries the method, its class, the argument array and a join point built
            // from ftFeatureCallPart; whatever MethodAspect's around handler returns is taken as
            // the call's result.
            Object temp = MethodAspect.aspectOf().aroundCallGetMethod(new FtFeatureClosure(new Object[]{method, clazz, args, Factory.makeJP(ftFeatureCallPart, (Object)null, method, clazz, args)}).linkClosureAndJoinPoint(16));
            // Unboxed only after the null check; a non-Boolean result throws ClassCastException,
            // which the catch turns into false.
            back = temp != null && (Boolean) temp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return back;
    }

    public static boolean isOppoNotch(Context context){
        return hasHeteromorphismFeature(context, true);
    }

    public static boolean isVivoNotch(Context context) {
        return isFtFeatureSupported() || isOppoNotch(context);
    }

    /**
     * Asks the package manager for the heteromorphism system feature; any Throwable, including one
     * from a null context, is printed and yields false.
     */
    public static boolean hasHeteromorphismFeature(Context context, boolean isVerticalScreen) {
        try {
            boolean ret = context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
            return ret;
        } catch (Throwable throwable) {
            try {
                throwable.printStackTrace();
            } catch (Throwable ignore) {
            }
        }
        return false;
    }
    /**
     * Only on MIUI, reads the notch system property through SystemProperties.get(String) by
     * reflection. A notch counts as present only when the value is exactly "1", and comparing from
     * the literal keeps a null result from throwing.
     */
    public static boolean isXiaomiNotch() {
        boolean bl = false;
        if (isMiui()) {
            try {
                Class<?> cls = Class.forName("android.os.SystemProperties");
                Method method = cls.getMethod("get", String.class);
                Object[] args = new Object[1];
                args[0] = "ro.miui.notch";

                Object temp = MethodAspect.aspectOf().aroundCallGetMethod(new SystemPropsClosure(new Object[]{method, cls, args, Factory.makeJP(systemPropsCallPart, (Object)null, method, cls, args)}).linkClosureAndJoinPoint(16));
                bl = "1".equals(temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bl;
    }

    /**
     * Calls the static hasNotchInScreen of the Huawei class loaded through the context's class
     * loader. A missing class or method, or a null result failing the unboxing cast, lands in the
     * catch, is logged at error level and gives false.
     */
    public static boolean isHuaweiNotch(Context context) {
        try {
            ClassLoader cl = context.getClassLoader();
            Class hwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");

            Method get = hwNotchSizeUtil.getMethod("hasNotchInScreen");

            Object temp = MethodAspect.aspectOf().aroundCallGetMethod(new HwNotchClosure(new Object[]{get, hwNotchSizeUtil, new Object[0], Factory.makeJP(hwNotchCallPart, (Object)null, get, hwNotchSizeUtil, new Object[0])}).linkClosureAndJoinPoint(16));

            return (boolean)temp;
        } catch (Exception e) {
            LogUtil.logErrorDefault("isHWConcaveScreen error = %s", new Object[]{e});
        }
        return false;
    }

    /**
     * Performs the reflective call for HwNotchClosure. Checked reflection exceptions pass through
     * rethrow unwrapped, so the probe's catch of Exception sees the InvocationTargetException
     * itself.
     */
    public static final Object invokeHuaweiNotch(Method get, Object hwNotchSizeUtil, Object[] args, JoinPoint joinPoint) {
        try {
            return get.invoke(hwNotchSizeUtil, args);
        } catch (IllegalAccessException accessException) {
            // rethrow always throws; the outer throw only tells the compiler that the method ends
            // here.
            throw rethrow(accessException);
        } catch (IllegalArgumentException argumentException) {
            throw rethrow(argumentException);
        } catch (InvocationTargetException targetException) {
            throw rethrow(targetException);
        }
    }

    /**
     * Same pattern as invokeHuaweiNotch, reached from HwNotchSizeClosure.
     */
    public static final Object invokeNotchSize(Method get, Object hwNotchSizeUtil, Object[] args, JoinPoint joinPoint) {
        try {
            return get.invoke(hwNotchSizeUtil, args);
        } catch (IllegalAccessException accessException) {
            throw rethrow(accessException);
        } catch (IllegalArgumentException argumentException) {
            throw rethrow(argumentException);
        } catch (InvocationTargetException targetException) {
            throw rethrow(targetException);
        }
    }

    /**
     * Same pattern, reached from SystemPropsClosure; the target is the Class object, which
     * Method.invoke ignores for a static method.
     */
    public static final Object invokeSystemProp(Method get, Object systemPropsCls, Object[] args, JoinPoint joinPoint) {
        try {
            return get.invoke(systemPropsCls, args);
        } catch (IllegalAccessException accessException) {
            throw rethrow(accessException);
        } catch (IllegalArgumentException argumentException) {
            throw rethrow(argumentException);
        } catch (InvocationTargetException targetException) {
            throw rethrow(targetException);
        }
    }

    /**
     * Same pattern, reached from FtFeatureClosure.
     */
    public static final Object invokeFtFeature(Method method, Object clazz, Object[] args, JoinPoint joinPoint) {
        try {
            return method.invoke(clazz, args);
        } catch (IllegalAccessException accessException) {
            throw rethrow(accessException);
        } catch (IllegalArgumentException argumentException) {
            throw rethrow(argumentException);
        } catch (InvocationTargetException targetException) {
            throw rethrow(targetException);
        }
    }

    /**
     * Builds one static join point part per reflective call site, each describing a call to
     * Method.invoke(Object, Object[]); each probe passes its part to Factory.makeJP with the
     * method, target and arguments.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("ConcaveScreenUtils.java", ConcaveScreenUtils.class);

        ftFeatureCallPart = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 117);
        hwNotchCallPart = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 166);
        hwNotchSizeCallPart = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 209);
        systemPropsCallPart = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 225);
    }

    public static JoinPoint.StaticPart ftFeatureCallPart;
    public static JoinPoint.StaticPart hwNotchCallPart;
    public static JoinPoint.StaticPart hwNotchSizeCallPart;
    public static JoinPoint.StaticPart systemPropsCallPart;

    // rethrows the original exception without wrapping, even if it is checked
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // T is inferred as RuntimeException at each call site, so callers need no throws clause,
        // and the erased cast lets the original checked exception be thrown as is.
        throw (T) throwable;
    }

    /**
     * Looks up the platform dimen by name; getIdentifier returns 0 when it is absent, which leaves
     * the height at 0. The result is in pixels.
     */
    public static final int getStatusBarHeight(Context context){
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height","dimen","android");
        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    /**
     * Takes the second element of the Huawei size array. When it is 0 or negative, including the
     * {0, 0} returned on failure, it falls back to 28 dp: at density 3, 28 * 3.0 + 0.5 = 84.5,
     * truncated to 84 px.
     */
    public static int getHuaweiNotchHeight(Context context){
        int[] ret = getHuaweiNotchSize(context);
        int resultHeight = ret[1];
        if (resultHeight <= 0) {
            resultHeight = (int) dpToPx(context,28);
        }
        return resultHeight;
    }

    /**
     * Starts from {0, 0}, which is returned for a null context or when the reflective getNotchSize
     * call throws, including a result that is not an int[]; failures are logged at error level.
     */
    public static int[] getHuaweiNotchSize(Context context){
        int[] ret = new int[]{0, 0};
        if(context == null) {
            return ret;
        }

        try {
            ClassLoader cl = context.getClassLoader();
            Class hwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = hwNotchSizeUtil.getMethod("getNotchSize");

            Object temp = MethodAspect.aspectOf().aroundCallGetMethod(new HwNotchSizeClosure(new Object[]{get, hwNotchSizeUtil, new Object[0], Factory.makeJP(hwNotchSizeCallPart, (Object)null, get, hwNotchSizeUtil, new Object[0])}).linkClosureAndJoinPoint(16));

            ret = (int[])temp;
        } catch (Exception e) {
            LogUtil.logErrorDefault("getNotchSize error = %s", new Object[]{e});
        }
        return ret;

    }

    /**
     * Rechecks isXiaomiNotch, which reads the system property again, and returns the status bar
     * height in pixels only when that check reports a notch, otherwise 0.
     */
    public static int getXiaomiNotchHeight(Context context) {
        int result = 0;
        if (isXiaomiNotch()) {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }

        }
        return result;
    }

    /**
     * Adds 0.5 so that a later int cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5
     * = 28.0, cast to 28.
     */
    public static float dpToPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return dpValue * density + 0.5f;
    }


    /**
     * Plain division with no rounding, e.g. 75 px at density 2.75 gives about 27.27 dp.
     */
    public static float pxToDp(Context context, float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return pxValue / density;
    }
}
