/*
 * Detects a long press. ACTION_DOWN schedules message 1102 after delay ms on the main looper, and
 * handleMsg sets longPressed when it arrives. ACTION_UP fires the callback only if that flag is
 * set, and both up and cancel drop the pending message and clear the flag, so releasing early
 * fires nothing. The handler is a WeakCallbackHandler bound to this object.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.trigger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import com.bytedance.sdk.commonsdk.biz.proguard.listener.InteractionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.util.WeakCallbackHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.util.NumberUtils;

public class LongPressTrigger extends BaseTrigger implements WeakCallbackHandler.Callback {

    public Handler handler;
    /**
     * Press time in milliseconds, reread from params "delay" on every trigger call with 500 passed
     * as the fallback.
     */
    public int delay = 500;
    public boolean longPressed;//是否已到达长按时间

    public LongPressTrigger(Context context) {
        super(context);
        handler = new WeakCallbackHandler(Looper.getMainLooper(), this);
    }

    @Override
    public boolean trigger(Object... objects) {

        if (objects != null && objects.length > 0) {
            MotionEvent event = (MotionEvent) objects[0];
            // Reading the delay before each event lets a config change take effect at the next
            // press.
            delay = NumberUtils.parseInt(params.get("delay"), 500);
            return handleTouch(listener, event);
        }
        return false;
    }

    public final boolean handleTouch(InteractionListener listener, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // For example, with delay 800, up at 500 ms removes the message and returns false,
                // while up at 900 ms fires the callback.
                handler.sendEmptyMessageDelayed(1102, delay);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
                if (handler != null) {
                    handler.removeMessages(1102);
                }
                longPressed= false;
                break;
            case MotionEvent.ACTION_UP:
                if (longPressed && (callback != null)) {
                    callback.onTrigger(this.listener, eventId, rule.getPayload());
                    longPressed = false;
                    if (handler != null) {
                        handler.removeMessages(1102);
                    }
                    return true;
                }

                if (handler != null) {
                    handler.removeMessages(1102);
                }
                longPressed= false;

                // A release without a completed long press reports the event as not consumed.
                return false;
        }
        return true;
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg.what == 1102) {
            longPressed = true;
            // Drops any further 1102 messages queued by repeated downs, so the flag is set once.
            if (handler != null) {
                handler.removeMessages(1102);
            }
        }
    }
}
