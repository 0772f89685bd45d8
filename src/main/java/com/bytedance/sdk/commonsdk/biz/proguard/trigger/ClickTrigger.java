/*
 * Detects a tap. It records the raw screen position on down, marks the gesture as moved once it
 * drifts 15 pixels or more on either axis, and on release fires the callback only if it never
 * moved and ends within 15 pixels of the down point. Positions and the moved flag persist across
 * calls, so one gesture's events must arrive in order.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.trigger;

import android.content.Context;
import android.view.MotionEvent;

import com.bytedance.sdk.commonsdk.biz.proguard.listener.InteractionListener;

public class ClickTrigger extends BaseTrigger {

    /**
     * Raw position of the last ACTION_DOWN; it is reset to 0 after a fired tap or after a release
     * that followed movement.
     */
    public float downX;
    public float downY;
    public boolean moved;//是否有滑动事件

    public ClickTrigger(Context context) {
        super(context);
    }

    @Override
    public boolean trigger(Object... objects) {

        // Only objects[0] is read and cast to MotionEvent, and empty input returns false.
        if (objects != null && objects.length > 0) {
            MotionEvent event = (MotionEvent) objects[0];
            return handleTouch(listener, event);
        }

        return false;
    }

    public boolean handleTouch(InteractionListener listener, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getRawX();
                float moveY = event.getRawY();

                if (Math.abs(moveX - downX) >= 15 || Math.abs(moveY - downY) >= 15) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                moved = false;
                break;
            case MotionEvent.ACTION_UP:
                // A release after movement clears the state and reports the event as not consumed.
                if (moved) {
                    moved = false;
                    downX = downY = 0.0f;
                    return false;
                }

                moveX = event.getRawX();
                moveY = event.getRawY();
                // For example, down at (100,100) and up at (110,114) gives differences of 10 and
                // 14, so the callback fires; up at (100,116) clears moved instead.
                if (!(Math.abs(moveX - downX) >= 15) &&
                        !(Math.abs(moveY - downY) >= 15)) {
                    if (callback != null) {
                        callback.onTrigger(listener, eventId, rule.getPayload());
                        downX = downY = 0.0f;
                        return true;
                    }
                } else {
                    moved = false;
                }
                break;
        }
        return true;
    }
}
