/*
 * Works out notch sizes in pixels as {width, height}, choosing a source by ROM type. One vendor's
 * size is read by reflection, and that reflective call is routed through an AspectJ around advice
 * using NotchSizeClosure and a static join point built when the class loads. Other ROM types get
 * fixed sizes, and unrecognised ROMs fall back to the status bar height.
 */
package com.bytedance.sdk.dp.proguard.helper;

import android.content.Context;

import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.StatusBarUtils;
import com.calderia.cocoi007.aop.MethodAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @Description : 屏幕工具类
 * 获取不同厂商刘海屏的尺寸
 */
public class ScreenUtils {


    /**
     * @return 刘海屏的高度，无法识别时返回状态栏高度
     */
    public static int getNotchHeight(Context context) {
        if (context == null)
            return 0;
        // The first matching ROM check wins, and index 1 of each array is the height.
        if (RomChecker.isHuaweiRom()) {
            return ScreenUtils.getHuaweiNotchSize(context)[1];
        } else if (RomChecker.isFallbackNotchRom()) {
            return ScreenUtils.getFallbackNotchSize(context)[1];
        } else if (RomChecker.isDefaultNotchRom()) {
            return ScreenUtils.getDefaultNotchSize(context)[1];
        } else {
            return StatusBarUtils.getStatusBarHeight(context);
        }
    }

    /**
     * 获取华为手机的刘海屏的 width height 宽高
     */
    public static int[] getHuaweiNotchSize(Context context) {
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            // The class is looked up by name through the context's class loader. Any failure here,
            // such as the class being absent, is swallowed, and {0, 0} is returned.
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            Object[] args = new Object[0];
            // The invoke call runs inside MethodAspect's around advice, which ends up calling
            // NotchSizeClosure.run and then invokeNotchSize.
            JoinPoint joinPoint = Factory.makeJP(notchSizeJoinPoint, null, get, HwNotchSizeUtil, args);
            // 反射调用经由切面执行
            ret = (int[]) MethodAspect.aspectOf().aroundCallGetMethod(
                    new NotchSizeClosure(new Object[]{get, HwNotchSizeUtil, args, joinPoint}).linkClosureAndJoinPoint(16));
        } catch (Throwable e) {
        }
        return ret;
    }

    /**
     * 获取默认的刘海屏的 width height 宽高
     */
    public static int[] getDefaultNotchSize(Context context) {
        // The values are given in dp and converted to pixels, so they scale with screen density.
        int width = DensityUtils.dp2px(100.0F);//100dp
        int height = DensityUtils.dp2px(27.0F);//27dp
        return new int[]{width, height};
    }

    /**
     * 获取备用的刘海屏的 width height 宽高
     */
    public static int[] getFallbackNotchSize(Context context) {
        // 固定的像素值
        int width = 324;
        // These are raw pixels and are not scaled by density.
        int height = 80;
        return new int[]{width, height};
    }

    static {
        // notchSizeJoinPoint is declared later in the class without an initializer, so the value
        // set here is not overwritten afterwards.
        initJoinPoints();
    }

    private static JoinPoint.StaticPart notchSizeJoinPoint;


    public static final Object invokeNotchSize(Method method, Object obj, Object[] args, JoinPoint joinPoint) {
        try {
            // Passes the reflective call straight through to Method.invoke.
            return method.invoke(obj, args);
        } catch (Throwable e) {
            // Exceptions such as InvocationTargetException reach the caller unchanged rather than
            // wrapped.
            throw rethrow(e);
        }
    }

    // 不包装地重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased to Throwable, so any checked exception can be thrown without being declared.
        // The method never returns normally.
        throw (T) thrown;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ScreenUtils.java", ScreenUtils.class);
        // Builds the static description of the Method.invoke call site that getHuaweiNotchSize
        // passes to Factory.makeJP.
        notchSizeJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 145);
    }
}
