/*
 * Detects a swipe. It records the start position on down, and on up or cancel converts the
 * displacement from px to dp and measures it along the configured direction, or as a straight-line
 * length for any other direction. The callback fires when that measure reaches params "distance";
 * a distance of 0 fires on any release.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.trigger;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.bytedance.sdk.commonsdk.biz.proguard.listener.InteractionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.util.NumberUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.DensityUtil;

public class SwipeTrigger extends BaseTrigger {


    /**
     * "up" applies only while params is null; an empty direction in params becomes "all", which
     * takes the straight-line branch below.
     */
    public String direction = "up";
    public float startX;
    public float startY;
    /**
     * Minimum swipe in dp, compared against the converted distances.
     */
    public int minDistance = 0;

    public SwipeTrigger(Context context) {
        super(context);

    }

    @Override
    public boolean trigger(Object... objects) {

        if (objects != null && objects.length > 0) {
            if (params != null) {
                direction = TextUtils.isEmpty(params.get("direction")) ? "all" : params.get("direction");
                minDistance = NumberUtils.parseInt(params.get("distance"), 0);
            }
            MotionEvent event = (MotionEvent) objects[0];
            return handleTouch(listener, event);
        }
        return false;
    }

    public final boolean handleTouch(InteractionListener listener, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // getX/getY are relative to the view, unlike the raw coordinates ClickTrigger
                // uses.
                startX = event.getX();
                startY = event.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                float endX = event.getX();
                float endY = event.getY();

                // A zero minimum fires without measuring; with no callback it falls through to the
                // measurement.
                if (minDistance == 0) {
                    if (callback != null) {
                        callback.onTrigger(listener, eventId, rule.getPayload());
                        return true;
                    }
                }

                int dx = DensityUtil.px2dp(endX - startX);
                int dy = DensityUtil.px2dp(endY - startY);

                int resultDis;
                // Screen y grows downward, so an upward swipe has negative dy and "up" negates it.
                // For example, dy = -100 gives 100 for "up" and -100 for "down".
                switch (direction) {
                    case "up":
                        resultDis = (int) (-dy);
                        break;
                    case "down":
                        resultDis = (int) dy;
                        break;
                    case "left":
                        resultDis = (int) (-dx);
                        break;
                    case "right":
                        resultDis = (int) dx;
                        break;
                    default:
                        // Any other direction uses the straight-line length; for example, dx 30
                        // and dy 40 give 50.
                        resultDis = (int) Math.abs(Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2)));
                }

                // A swipe that is too short returns false and leaves the start position as it is.
                if (resultDis< minDistance) {
                    return false;
                }

                if (callback != null) {
                    // The start position is cleared before firing, so a later release without a
                    // new down measures from (0,0).
                    startX = startY=0.f;
                    callback.onTrigger(listener, eventId, rule.getPayload());
                    return true;
                }
                break;
        }
        return true;
    }
}
