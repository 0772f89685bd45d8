/*
 * Requests single location updates and sets ListView and View overscroll properties through impl,
 * which is always GingerbreadCompat. The two location methods do not call LocationManager
 * directly: each builds an AspectJ join point from a static part prepared when the class loads,
 * bundles its arguments into a closure, and hands that closure to MethodAspect's around-advice for
 * location requests. The real requestSingleUpdate runs only when that advice runs the closure,
 * which lands in invokeCriteriaUpdate or invokeProviderUpdate. The overscroll methods call the
 * View APIs directly, with no null checks.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.compat;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.calderia.cocoi007.aop.MethodAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PlatformCompat {

    /**
     * Final and created at class load, so every static entry point below always reaches
     * GingerbreadCompat.
     */
    public static final PlatformCompatBase impl = new GingerbreadCompat();

    public static class PlatformCompatBase {

        /**
         * All four base methods are no-ops.
         */
        public void requestSingleUpdateByCriteria(android.location.LocationManager fLocationManager, android.location.Criteria fCriteria, android.location.LocationListener fLocationListener, android.os.Looper fLooper) {
        }

        public void requestSingleUpdateByProvider(android.location.LocationManager fLocationManager, java.lang.String str, android.location.LocationListener fLocationListener, android.os.Looper fLooper) {
        }

        public void setOverscrollHeader(android.widget.ListView fListView, android.graphics.drawable.Drawable fDrawable) {
        }

        public void setOverScrollMode(View view, int i) {
        }
    }

    @TargetApi(11)
    public static class GingerbreadCompat extends PlatformCompatBase {

        /**
         * Static parts describing the two requestSingleUpdate overloads; they stay null until
         * initJoinPoints runs from the static block below, and the override methods need them set
         * before building join points.
         */
        public static JoinPoint.StaticPart criteriaUpdateCall;
        public static JoinPoint.StaticPart providerUpdateCall;

        public static void initJoinPoints() {
            // Each static part records a method-call signature on LocationManager, with parameter
            // types and names separated by colons and a void return: one for the Criteria
            // overload, one for the provider-String overload.
            Factory factory = new Factory("GingerBreadV9Compat.java", GingerbreadCompat.class);
            criteriaUpdateCall = factory.makeSJP("method-call", factory.makeMethodSig("1", "requestSingleUpdate", "android.location.LocationManager", "android.location.Criteria:android.location.LocationListener:android.os.Looper", "criteria:listener:looper", "", "void"), 51);
            providerUpdateCall = factory.makeSJP("method-call", factory.makeMethodSig("1", "requestSingleUpdate", "android.location.LocationManager", "java.lang.String:android.location.LocationListener:android.os.Looper", "provider:listener:looper", "", "void"), 57);
        }

        /**
         * Performs the real request on the given manager with the criteria, listener and looper;
         * reached only from RequestCriteriaClosure.run.
         */
        public static final void invokeCriteriaUpdate(GingerbreadCompat gingerbreadCompat, LocationManager fLocationManager, Criteria fCriteria, LocationListener fLocationListener, Looper fLooper, JoinPoint joinPoint) {
            fLocationManager.requestSingleUpdate(fCriteria, fLocationListener, fLooper);
        }

        /**
         * Performs the real provider-based request; reached only from RequestProviderClosure.run.
         */
        public static final void invokeProviderUpdate(GingerbreadCompat gingerbreadCompat, LocationManager fLocationManager, String str, LocationListener fLocationListener, Looper fLooper, JoinPoint joinPoint) {
            fLocationManager.requestSingleUpdate(str, fLocationListener, fLooper);
        }

        static {
            // Runs once during class initialization, so the static parts exist before any instance
            // method builds a join point.
            initJoinPoints();
        }

        public GingerbreadCompat() {
        }

        @Override // com.bytedance.sdk.commonsdk.biz.proguard.compat.PlatformCompat.PlatformCompatBase
        public void requestSingleUpdateByCriteria(LocationManager fLocationManager, Criteria fCriteria, LocationListener fLocationListener, Looper fLooper) {
            // The join point records this as the caller, the manager as the target, and the three
            // call arguments.
            JoinPoint makeJP = Factory.makeJP(criteriaUpdateCall, this, fLocationManager, new Object[]{fCriteria, fLocationListener, fLooper});
            MethodAspect aspectOf = MethodAspect.aspectOf();
            // Slot order matters: RequestCriteriaClosure.run casts slots 0 to 5 as this, manager,
            // criteria, listener, looper and join point, so changing this array means changing
            // those casts too.
            Object[] objArr = {this, fLocationManager, fCriteria, fLocationListener, fLooper, makeJP};
            aspectOf.aroundCallRequestLocationSingleUpdates(new RequestCriteriaClosure(objArr).linkClosureAndJoinPoint(4112));
        }

        @Override // com.bytedance.sdk.commonsdk.biz.proguard.compat.PlatformCompat.PlatformCompatBase
        public void requestSingleUpdateByProvider(LocationManager fLocationManager, String str, LocationListener fLocationListener, Looper fLooper) {
            JoinPoint makeJP = Factory.makeJP(providerUpdateCall, this, fLocationManager, new Object[]{str, fLocationListener, fLooper});
            MethodAspect aspectOf = MethodAspect.aspectOf();
            // Same six-slot layout as the criteria path, with the provider String in slot 2, as
            // RequestProviderClosure.run expects.
            Object[] objArr = {this, fLocationManager, str, fLocationListener, fLooper, makeJP};
            aspectOf.aroundCallRequestLocationSingleUpdates(new RequestProviderClosure(objArr).linkClosureAndJoinPoint(4112));
        }

        @Override // com.bytedance.sdk.commonsdk.biz.proguard.compat.PlatformCompat.PlatformCompatBase
        public void setOverscrollHeader(ListView fListView, Drawable fDrawable) {
            // A null ListView throws NullPointerException here.
            fListView.setOverscrollHeader(fDrawable);
        }

        @Override // com.bytedance.sdk.commonsdk.biz.proguard.compat.PlatformCompat.PlatformCompatBase
        public void setOverScrollMode(View view, int i) {
            view.setOverScrollMode(i);
        }
    }

    public static void requestSingleUpdateByCriteria(android.location.LocationManager fLocationManager, android.location.Criteria fCriteria, android.location.LocationListener fLocationListener, android.os.Looper fLooper) {
        impl.requestSingleUpdateByCriteria(fLocationManager, fCriteria, fLocationListener, fLooper);
    }

    public static void requestSingleUpdateByProvider(android.location.LocationManager fLocationManager, java.lang.String str, android.location.LocationListener fLocationListener, android.os.Looper fLooper) {
        impl.requestSingleUpdateByProvider(fLocationManager, str, fLocationListener, fLooper);
    }

    public static void setOverscrollHeader(android.widget.ListView fListView, android.graphics.drawable.Drawable fDrawable) {
        impl.setOverscrollHeader(fListView, fDrawable);
    }

    public static void setOverScrollMode(android.view.View view, int i) {
        impl.setOverScrollMode(view, i);
    }
}
