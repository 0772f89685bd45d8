/*
 * Fires the callback on a timer. trigger reads "loop" and "duration" from params and schedules
 * message 1001 after duration ms. handleMsg fires, then reschedules while loops remain, or
 * endlessly when loop is 0 or less; a duration of 0 stops after one fire.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.trigger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.sdk.commonsdk.biz.proguard.util.WeakCallbackHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.util.NumberUtils;

public class TimerTrigger extends BaseTrigger implements WeakCallbackHandler.Callback {

    public int duration = 0;
    public Handler handler;
    public int loopCount;
    public int remainingLoops = 0;

    public TimerTrigger(Context context) {
        super(context);
        handler = new WeakCallbackHandler(Looper.getMainLooper(), this);
    }

    @Override
    public boolean trigger(Object... objects) {
        if (params != null) {
            loopCount = NumberUtils.parseInt(params.get("loop"), 0);
            // loop <= 0 时无限循环
            if (loopCount <= 0) {
                // Starting at -1 keeps the count negative after each decrement, so the endless
                // branch below is always taken.
                remainingLoops = -1;
            } else {
                remainingLoops = loopCount;
            }
            duration = NumberUtils.parseInt(params.get("duration"), 0);
        }

        // Without params, duration keeps its current value, initially 0, and remainingLoops stays
        // 0, so there is a single fire.
        handler.sendEmptyMessageDelayed(1001, duration);
        return true;
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg.what == 1001) {
            callback.onTrigger(listener, eventId, rule.getPayload());
            // For example, with loop 3 and duration 1000, the count goes 3 to 2 to 1 to 0, firing
            // at 1, 2 and 3 seconds and stopping after the third.
            --remainingLoops;
            if (remainingLoops < 0 && (duration != 0)) {
                handler.sendEmptyMessageDelayed(1001, duration);
                return;
            }


            // A zero duration skips both reschedules, so it fires once whatever the loop value.
            if (remainingLoops > 0 && (duration != 0)) {
                handler.sendEmptyMessageDelayed(1001, duration);
                return;
            }

            // Clears any 1001 messages still queued, for example by repeated trigger calls.
            handler.removeMessages(1001);

        }
    }
}
