/*
 * Fires while the finger is still held. ACTION_DOWN schedules message 1101 after delay ms, and
 * handleMsg calls the callback when it arrives; ACTION_UP or ACTION_CANCEL before then removes it.
 * Unlike the long press trigger, firing does not wait for release, and handleTouch always returns
 * false.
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

public class PressDelayTrigger extends BaseTrigger implements WeakCallbackHandler.Callback {

    public Handler handler;
    public int delay = 500;

    public PressDelayTrigger(Context context) {
        super(context);
        handler = new WeakCallbackHandler(Looper.getMainLooper(), this);
    }

    @Override
    public boolean trigger(Object... objects) {

        if (objects != null && objects.length > 0) {
            MotionEvent event = (MotionEvent) objects[0];
            // The delay is reread on every event, with 500 as the fallback passed to
            // NumberUtils.parseInt.
            delay = NumberUtils.parseInt(params.get("delay"), 500);
            return handleTouch(listener, event);
        }

        return false;
    }

    public final boolean handleTouch(InteractionListener listener, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // For example, with delay 300, holding for 400 ms fires at 300 ms, while releasing
                // at 200 ms removes the message first.
                handler.sendEmptyMessageDelayed(1101, delay);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // ACTION_MOVE has no case, so moving the finger does not stop the pending fire.
                handler.removeMessages(1101);
                break;
        }
        return false;
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg.what == 1101) {
            if (callback != null)
                callback.onTrigger(listener, eventId, rule.getPayload());
            // Clears any other 1101 messages queued by extra downs, so one press fires once.
            if (handler != null) {
                handler.removeMessages(1101);
            }
        }
    }
}
