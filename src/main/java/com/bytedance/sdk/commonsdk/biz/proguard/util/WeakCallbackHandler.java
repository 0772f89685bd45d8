/*
 * Handler that forwards each message to a Callback held only weakly, so pending messages do not
 * keep the callback alive. Once the callback has been collected, messages are dropped.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakCallbackHandler extends Handler {
    public WeakReference<Callback> listener;

    public interface Callback {
        void handleMsg(Message msg);
    }

    public WeakCallbackHandler(Callback listener) {
        // When the calling thread has no Looper, the handler falls back to the main looper.
        this(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), listener);
    }

    public WeakCallbackHandler(Looper looper, Callback listener) {
        super(looper);
        this.listener = new WeakReference<Callback>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        Callback h = listener.get();
        // Both a collected callback and a null message are skipped without error.
        if (h != null && msg != null) {
            h.handleMsg(msg);
        }
    }
}
