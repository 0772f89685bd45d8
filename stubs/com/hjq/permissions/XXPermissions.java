// Stand-in for XXPermissions (jitpack only, not served), on top of the platform: runtime
// permissions are asked with Activity.requestPermissions, "install unknown apps" through its
// settings page; the answer is read back when the activity returns to the front (or, when no
// system screen covered it, after FALLBACK_MS).
package com.hjq.permissions;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private static final int REQUEST_CODE = 0x5850;
    private static final long FALLBACK_MS = 500;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... names) {
        for (String name : names) {
            if (name != null && !permissions.contains(name)) {
                permissions.add(name);
            }
        }
        return this;
    }

    public static boolean isGranted(Context context, String... names) {
        for (String name : names) {
            if (!isGranted(context, name)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isGranted(Context context, String name) {
        if (Permission.REQUEST_INSTALL_PACKAGES.equals(name)) {
            return Build.VERSION.SDK_INT < 26 || context.getPackageManager().canRequestPackageInstalls();
        }
        return ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
    }

    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        boolean installOnly = permissions != null && permissions.size() == 1
                && Permission.REQUEST_INSTALL_PACKAGES.equals(permissions.get(0));
        Intent intent = new Intent(installOnly && Build.VERSION.SDK_INT >= 26
                ? Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES : Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        activity.startActivity(intent);
    }

    public void request(OnPermissionCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        List<String> runtime = new ArrayList<>();
        boolean install = false;
        for (String name : permissions) {
            if (isGranted(activity, name)) {
                continue;
            }
            if (Permission.REQUEST_INSTALL_PACKAGES.equals(name)) {
                install = true;
            } else {
                runtime.add(name);
            }
        }
        if ((runtime.isEmpty() && !install) || Build.VERSION.SDK_INT < 23) {
            main.post(() -> deliver(callback));
            return;
        }
        // Unlike the XXPermissions library, which takes the answer from the permission-result
        // callback, this stub never sees that result: it checks each permission again when the
        // activity resumes after a pause, or after FALLBACK_MS if no pause came first. A system
        // screen that appears later than that is therefore reported with the state from before the
        // user answered.
        new Waiter(callback, main).start();
        if (!runtime.isEmpty()) {
            activity.requestPermissions(runtime.toArray(new String[0]), REQUEST_CODE);
        } else {
            startPermissionActivity(activity, Arrays.asList(Permission.REQUEST_INSTALL_PACKAGES));
        }
    }

    private void deliver(OnPermissionCallback callback) {
        if (callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String name : permissions) {
            if (isGranted(activity, name)) {
                granted.add(name);
            } else {
                denied.add(name);
                never |= Build.VERSION.SDK_INT >= 23 && !Permission.REQUEST_INSTALL_PACKAGES.equals(name)
                        && !activity.shouldShowRequestPermissionRationale(name);
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }

    /** Waits for the request's system screen to pause and then resume the activity. */
    private final class Waiter implements Application.ActivityLifecycleCallbacks, Runnable {
        private final OnPermissionCallback callback;
        private final Handler main;
        private boolean paused;
        private boolean done;

        Waiter(OnPermissionCallback callback, Handler main) {
            this.callback = callback;
            this.main = main;
        }

        void start() {
            activity.getApplication().registerActivityLifecycleCallbacks(this);
            main.postDelayed(this, FALLBACK_MS);
        }

        @Override
        public void run() {
            if (!paused) {
                finish();
            }
        }

        private void finish() {
            if (done) {
                return;
            }
            done = true;
            main.removeCallbacks(this);
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                deliver(callback);
            }
        }

        @Override
        public void onActivityPaused(Activity a) {
            if (a == activity) {
                paused = true;
            }
        }

        @Override
        public void onActivityResumed(Activity a) {
            if (a == activity && paused) {
                finish();
            }
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            if (a == activity) {
                finish();
            }
        }

        @Override
        public void onActivityCreated(Activity a, Bundle state) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle state) {
        }
    }
}
