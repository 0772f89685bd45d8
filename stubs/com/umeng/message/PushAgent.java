// Stand-in for UMeng push SDK's PushAgent: register answers with this install's device token,
// made once and kept in SharedPreferences (no push server).
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.api.UPushRegisterCallback;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /**
     * Unlike UMeng's SDK, which gets the token from its push server, this calls onSuccess at once
     * with a local token.
     */
    public void register(UPushRegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(System.currentTimeMillis());
            prefs.edit().putString("device_token", token).apply();
        }
        if (callback != null) {
            callback.onSuccess(token);
        }
    }
}
