/*
 * Static click wiring for a ClickableHost: the bind-to-self variants pass the host as its own
 * listener to the host's bind methods, while the setClickListener variants attach a given listener
 * directly to views.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public final class ClickBinder {
    public static void bindViewsToSelf(ClickableHost host, View... views) {
        host.bindClickViews(host, views);
    }

    public static void bindIdsToSelf(ClickableHost host, @IdRes int... ids) {
        host.bindClickIds(host, ids);
    }

    public static void setClickListenerOnViews(ClickableHost host, @Nullable View.OnClickListener listener, View... views) {
        // Every entry in views must be non-null, because unlike the id variant there is no check
        // before the call.
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    public static void skipView(ClickableHost host, View view) {

    }

    public static void setClickListenerOnIds(ClickableHost host, @Nullable View.OnClickListener listener, @IdRes int... ids) {
        for (int id : ids) {
            View targetView = host.findViewById(id);
            // Ids with no matching view are skipped silently, and a null listener removes any
            // listener already set.
            if (targetView != null) {
                targetView.setOnClickListener(listener);
            }
        }
    }
}
