/*
 * Context helpers for a ContextHost: unwrap the context to its hosting Activity, start an intent
 * from any context, or start an activity by class.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

public final class DialogUtils {

    public static Activity findActivity(ContextHost host) {
        Context context = host.getContext();
        // Walks ContextWrapper base contexts until an Activity appears; a context that is not a
        // wrapper, or a null base, ends the search with null.
        while (true) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();

            if (context == null) {
                return null;
            }
        }
    }

    public static void startIntent(ContextHost host, Intent intent) {
        // Adds the flag only when the context is not an Activity; an Activity context starts the
        // intent unchanged.
        if (!(host.getContext() instanceof Activity)) {
            intent.addFlags(268435456);
        }
        host.getContext().startActivity(intent);
    }

    public static void startActivityForClass(ContextHost host, Class activityClass) {
        // Routes through the host's own startActivity rather than through startIntent, so the flag
        // step above applies only if the host implementation adds it.
        host.startActivity(new Intent(host.getContext(), activityClass));
    }
}
