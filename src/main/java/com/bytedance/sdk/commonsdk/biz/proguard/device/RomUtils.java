/*
 * Builds a ROM version string from the MIUI version name when it is set, otherwise from the
 * display build id, otherwise from Build.DISPLAY. getProperty first reads a property through a
 * reflective SystemProperties.get call. If that yields nothing, it runs getprop and reads the
 * first output line. Both the reflective call and the exec go through MethodAspect's around
 * methods, with a closure and a join point built from the static parts.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.device;

import android.os.Build;
import android.text.TextUtils;

import com.calderia.cocoi007.aop.MethodAspect;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * ROM name and version for the device report. System properties are read through
 * SystemProperties.get by reflection, or "getprop" when that fails; both calls pass through
 * MethodAspect, as the woven build does.
 */
public final class RomUtils {

    private static final String MIUI_VERSION = "ro.miui.ui.version.name";
    private static final String DISPLAY_ID = "ro.build.display.id";

    private static JoinPoint.StaticPart invokePart;
    private static JoinPoint.StaticPart execPart;

    static {
        // Builds the join-point descriptions for the invoke and exec call sites once per class
        // load; getProperty and getPropertyByShell depend on both.
        Factory factory = new Factory("RomUtils.java", RomUtils.class);
        invokePart = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke",
                "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException",
                "java.lang.Object"), 40);
        execPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "exec", "java.lang.Runtime",
                "java.lang.String", "arg0", "java.io.IOException", "java.lang.Process"), 50);
    }

    private RomUtils() {
    }

    public static String getRomVersion() {
        String miui = getProperty(MIUI_VERSION, true);
        if (!TextUtils.isEmpty(miui)) {
            // E.g. version name V12 with incremental A1B2 gives "MIUI-V12-A1B2".
            return "MIUI-" + miui + "-" + Build.VERSION.INCREMENTAL;
        }
        String display = getProperty(DISPLAY_ID, false);
        return TextUtils.isEmpty(display) ? Build.DISPLAY : display;
    }

    static String getProperty(String name, boolean alt) {
        String value = null;
        try {
            // SystemProperties is hidden API, so it is looked up by name. Any failure in this
            // block is swallowed and leaves value null for the shell fallback.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            Object[] args = {name};
            // The state array holds the method, a null target for the static get, the arguments
            // and the join point.
            Object[] state = {get, null, args, Factory.makeJP(invokePart, null, get, null, args)};
            MethodAspect aspect = MethodAspect.aspectOf();
            // alt only chooses which closure class wraps the call. The aspect's result is cast to
            // String, so a non-string result throws and is swallowed below.
            value = (String) aspect.aroundCallGetMethod((alt ? new MethodInvokeAltClosure(state)
                    : new MethodInvokeClosure(state)).linkClosureAndJoinPoint(4112));
        } catch (Throwable ignored) {
        }
        // A null or empty result both lead to the getprop shell read.
        if (TextUtils.isEmpty(value)) {
            value = getPropertyByShell(name, alt);
        }
        return value;
    }

    private static String getPropertyByShell(String name, boolean alt) {
        Runtime runtime = Runtime.getRuntime();
        String command = "getprop " + name;
        Object[] state = {runtime, command, Factory.makeJP(execPart, null, runtime, command)};
        try {
            Process process = (Process) MethodAspect.aspectOf().aroundCallRuntimeExec((alt
                    ? new RuntimeStringCallAltClosure(state) : new RuntimeStringCallClosure(state))
                    .linkClosureAndJoinPoint(4112));
            if (process == null) {
                return null;
            }
            // Reads only the first output line, trimmed. try-with-resources closes the reader, and
            // finally destroys the process even when reading fails.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line = reader.readLine();
                return line == null ? null : line.trim();
            } finally {
                process.destroy();
            }
        } catch (Throwable e) {
            // Any exec or read failure yields null, which getRomVersion treats as no value.
            return null;
        }
    }

    /**
     * These rethrow failures instead of returning null, and they ignore the join point argument.
     */
    public static final Object callMethodInvoke(Method method, Object target, Object[] args, JoinPoint joinPoint) {
        return invoke(method, target, args);
    }

    public static final Object callMethodInvokeAlt(Method method, Object target, Object[] args, JoinPoint joinPoint) {
        return invoke(method, target, args);
    }

    public static final Process callRuntimeExec(Runtime runtime, String command, JoinPoint joinPoint) {
        return exec(runtime, command);
    }

    public static final Process callRuntimeExecAlt(Runtime runtime, String command, JoinPoint joinPoint) {
        return exec(runtime, command);
    }

    private static Object invoke(Method method, Object target, Object[] args) {
        try {
            return method.invoke(target, args);
        } catch (Throwable t) {
            // Rethrows the original exception, such as InvocationTargetException, without wrapping
            // it.
            throw RomUtils.<RuntimeException>sneakyThrow(t);
        }
    }

    private static Process exec(Runtime runtime, String command) {
        try {
            return runtime.exec(command);
        } catch (Throwable t) {
            throw RomUtils.<RuntimeException>sneakyThrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable t) throws T {
        // The unchecked cast is erased, so any Throwable is thrown as is while the compiler treats
        // it as T.
        throw (T) t;
    }
}
