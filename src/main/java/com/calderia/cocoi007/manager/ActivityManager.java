/*
 * Keeps a weak reference to the activity that is currently resumed. The reference is updated from
 * the application's lifecycle callbacks once register has been called. Only resume and pause
 * matter, and the other callbacks are left empty.
 */
package com.calderia.cocoi007.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

// Tracks the app's activities; the resumed one is what foreground-only work (network-lost toast) checks.
public final class ActivityManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityManager INSTANCE = new ActivityManager();
    /**
     * The reference is weak, so the record never keeps a finished activity in memory, and get()
     * can yield null.
     */
    private WeakReference<Activity> resumed = new WeakReference<>(null);
    private boolean registered;

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Application application) {
        // Repeated calls register the callbacks only once, so no event is delivered twice.
        if (!registered) {
            registered = true;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    // The activity between onResume and onPause, or null.
    public Activity getResumedActivity() {
        return resumed.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Only the recorded activity clears the record. If another activity's resume has already
        // replaced it, a late pause of the old activity leaves the new record in place.
        if (resumed.get() == activity) {
            resumed = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
