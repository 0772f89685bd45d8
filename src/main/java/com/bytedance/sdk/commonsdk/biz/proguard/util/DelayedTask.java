package com.bytedance.sdk.commonsdk.biz.proguard.util;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class DelayedTask {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private DelayedTask() {
    }

    // Runs task on the main thread after delayMillis unless owner has been destroyed by then.
    public static void post(LifecycleOwner owner, Runnable task, long delayMillis) {
        HANDLER.postDelayed(() -> {
            if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                task.run();
            }
        }, delayMillis);
    }
}
