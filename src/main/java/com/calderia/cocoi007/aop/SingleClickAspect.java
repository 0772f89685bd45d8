/*
 * Runs the join point unless the same view id was clicked less than 1000 ms earlier, judged by
 * elapsedRealtime. The single shared instance remembers only the last id, so a click on another
 * view always runs and replaces it.
 */
package com.calderia.cocoi007.aop;

import android.os.SystemClock;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.privacy.SingleClick;

import org.aspectj.lang.ProceedingJoinPoint;

/** Lets a @SingleClick handler run once per view within a short interval (the code is woven already). */
public final class SingleClickAspect {
    private static final long INTERVAL_MILLIS = 1000;
    private static final SingleClickAspect INSTANCE = new SingleClickAspect();
    private long lastClickTime;
    private int lastViewId = View.NO_ID;

    public static SingleClickAspect aspectOf() {
        return INSTANCE;
    }

    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, SingleClick singleClick) throws Throwable {
        Object[] args = joinPoint.getArgs();
        // The id comes from the first argument when it is a View. Otherwise it is NO_ID, so
        // handlers without a view argument debounce against each other.
        int viewId = args.length > 0 && args[0] instanceof View ? ((View) args[0]).getId() : View.NO_ID;
        long now = SystemClock.elapsedRealtime();
        if (viewId == lastViewId && now - lastClickTime < INTERVAL_MILLIS) {
            return;
        }
        lastClickTime = now;
        lastViewId = viewId;
        joinPoint.proceed();
    }
}
