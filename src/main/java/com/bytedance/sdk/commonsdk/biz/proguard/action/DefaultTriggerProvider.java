/*
 * Supplies the six built-in trigger types that TriggerRegistry loads at class init, each mapping a
 * name to a trigger class built from an Android Context. Every getTriggers call returns a fresh
 * list, and every createTrigger call returns a new trigger instance, so callers share no trigger
 * state through these types.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.action;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.trigger.BaseTrigger;
import com.bytedance.sdk.commonsdk.biz.proguard.trigger.ClickTrigger;
import com.bytedance.sdk.commonsdk.biz.proguard.trigger.IntervalTrigger;
import com.bytedance.sdk.commonsdk.biz.proguard.trigger.LongPressTrigger;
import com.bytedance.sdk.commonsdk.biz.proguard.trigger.PressDelayTrigger;
import com.bytedance.sdk.commonsdk.biz.proguard.trigger.SwipeTrigger;
import com.bytedance.sdk.commonsdk.biz.proguard.trigger.TimerTrigger;

import java.util.ArrayList;
import java.util.List;

public class DefaultTriggerProvider implements TriggerProvider {
    @Override
    public List<TriggerType> getTriggers() {
        List<TriggerType> triggers = new ArrayList<>();
        // "slide" maps to SwipeTrigger and "tap" maps to ClickTrigger, the classes
        // TriggerDispatcher.onTouch expects under those names.
        TriggerType slide = new TriggerType("slide") {
            @Override
            public BaseTrigger createTrigger(Context context) {
                return new SwipeTrigger(context);
            }
        };
        triggers.add(slide);
        TriggerType tap = new TriggerType("tap") {
            @Override
            public BaseTrigger createTrigger(Context context) {
                return new ClickTrigger(context);
            }
        };
        triggers.add(tap);

        TriggerType timer = new TriggerType("timer") {
            @Override
            public BaseTrigger createTrigger(Context context) {
                return new TimerTrigger(context);
            }
        };
        triggers.add(timer);


        // "videoProgress" builds an IntervalTrigger, "touchStart" a PressDelayTrigger and
        // "touchEnd" a LongPressTrigger; TriggerDispatcher.onTouch checks for these same classes
        // under the same touch names.
        TriggerType videoProgress = new TriggerType("videoProgress") {
            @Override
            public BaseTrigger createTrigger(Context context) {
                return new IntervalTrigger(context);
            }
        };
        triggers.add(videoProgress);


        TriggerType touchStart = new TriggerType("touchStart") {
            @Override
            public BaseTrigger createTrigger(Context context) {
                return new PressDelayTrigger(context);
            }
        };
        triggers.add(touchStart);


        TriggerType touchEnd = new TriggerType("touchEnd") {
            @Override
            public BaseTrigger createTrigger(Context context) {
                return new LongPressTrigger(context);
            }
        };
        triggers.add(touchEnd);
        return triggers;
    }
}
