/*
 * Collects small WebView and ActivityManager helpers plus support for running
 * java.lang.reflect.Method.invoke from AspectJ closures. Class initialization builds two static
 * join-point parts that both describe a Method.invoke call; MethodInvokeClosure and
 * MethodInvokeAroundClosure unpack their state and end in invokeMethod or invokeMethodAndRecord,
 * which call invoke and rethrow any failure unchanged through sneakyThrow. initMethods separately
 * caches the onPause and onResume Method objects once, guarded by the initialized flag. The
 * remaining helpers call the platform directly, with null checks only in pauseWebView and
 * resumeWebView.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.compat;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WebViewCompat {

    /**
     * Set by initInvokeJoinPoints from the static block; both describe Method.invoke(Object,
     * Object[]) returning Object and declaring the three reflection exceptions.
     */
    public static JoinPoint.StaticPart firstInvokeCall;
    public static JoinPoint.StaticPart secondInvokeCall;
    /**
     * Null until initMethods succeeds, and they remain null if the lookup throws because that
     * exception is swallowed.
     */
    public static Method onPauseMethod;
    public static Method onResumeMethod;
    /**
     * Not synchronized; two threads calling initMethods at once may both perform the lookup.
     */
    public static boolean initialized= false;

    @TargetApi(11)
    public static class WebViewApi11Impl {
        /**
         * Thin direct calls with no null checks or error handling; the outer getContext delegates
         * to this one.
         */
        public static android.content.Context getContext(android.app.AlertDialog.Builder fBuilder) {
            return fBuilder.getContext();
        }

        public static void pauseWebView(WebView fWebView) {
            fWebView.onPause();
        }

        public static void resumeWebView(WebView fWebView) {
            fWebView.onResume();
        }

        public static void setDisplayZoomControls(WebSettings fWebSettings, boolean z) {
            fWebSettings.setDisplayZoomControls(z);
        }

        public static int getLargeMemoryClass(ActivityManager fActivityManager) {
            return fActivityManager.getLargeMemoryClass();
        }
    }

    public static void initMethods() {
        if (!initialized) {
            // Set before the lookup, so a failed lookup is never retried by later calls.
            initialized = true;
            try {
                // Looks up the public no-argument methods; if onPause is missing, onResume is
                // never looked up.
                onPauseMethod = WebView.class.getMethod("onPause", new Class[0]);
                onResumeMethod = WebView.class.getMethod("onResume", new Class[0]);
            } catch (Exception e) {
            }
        }
    }

    public static void initInvokeJoinPoints() {
        Factory factory = new Factory("HoneyCombV11Compat.java", WebViewCompat.class);
        firstInvokeCall = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 68);
        secondInvokeCall = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 88);
    }

    static {
        initInvokeJoinPoints();
    }

    public static final Object invokeMethod(Method method, Object obj, Object[] objArr, JoinPoint joinPoint) {
        try {
            // An InvocationTargetException is rethrown as is, not unwrapped, so callers see the
            // reflection wrapper rather than the target's own exception.
            return method.invoke(obj, objArr);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Same body as invokeMethod; the two are reached from different closures.
     */
    public static final Object invokeMethodAndRecord(Method method, Object obj, Object[] objArr, JoinPoint joinPoint) {
        try {
            return method.invoke(obj, objArr);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static int getLargeMemoryClass(ActivityManager fActivityManager) {
        try {
            return fActivityManager.getLargeMemoryClass();
        } catch (Throwable unused) {
            // -1 marks failure, including a null manager, since any throwable is caught.
            return -1;
        }
    }


    public static void pauseWebView(WebView fWebView) {
        // A null WebView makes this a no-op.
        if (fWebView == null) {
            return;
        }
        fWebView.onPause();
    }

    public static void resumeWebView(WebView fWebView) {
        if (fWebView == null) {
            return;
        }
        fWebView.onResume();
    }

    public static void setDisplayZoomControls(WebSettings fWebSettings, boolean z) {
        // A null settings object throws NullPointerException here.
        fWebSettings.setDisplayZoomControls(z);
    }

    public static android.content.Context getContext(android.content.Context fContext, android.app.AlertDialog.Builder fBuilder) {
        // The Context argument is not consulted; the result comes only from the builder's own
        // context.
        return WebViewApi11Impl.getContext(fBuilder);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
