// Stand-in for the Dragon reader engine's broadcast receiver helper (not served): e(actions...)
// registers for the actions, c() unregisters, d(...) receives each broadcast with its action.
package com.dragon.reader.lib.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public abstract class AbstractReceiver {
    private final Context context;
    private boolean registered;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                d(ctx, intent, intent.getAction());
            }
        }
    };

    public AbstractReceiver(Context context) {
        this.context = context;
    }

    public abstract void d(Context context, Intent intent, String action);

    public void e(String... actions) {
        c();
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        registered = true;
    }

    public void c() {
        if (registered) {
            registered = false;
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
            }
        }
    }
}
