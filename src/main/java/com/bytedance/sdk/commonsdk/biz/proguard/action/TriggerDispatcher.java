/*
 * Builds and drives the triggers of one host style and runs the actions they raise. create parses
 * a JSON array of trigger objects into a Registry. The on* entry points look triggers up by event
 * id, point each trigger's callback at this dispatcher and fire it. A firing trigger calls back
 * onTrigger, which hands its actions to dispatchActions to be turned into executors and run in
 * list order.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.action;

import android.text.TextUtils;
import android.view.MotionEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.engine.TriggerCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.listener.ActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.listener.InteractionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.style.TargetStyle;
import com.bytedance.sdk.commonsdk.biz.proguard.executor.ActionExecutor;
import com.bytedance.sdk.commonsdk.biz.proguard.trigger.BaseTrigger;
import com.bytedance.sdk.commonsdk.biz.proguard.trigger.ClickTrigger;
import com.bytedance.sdk.commonsdk.biz.proguard.trigger.CustomTrigger;
import com.bytedance.sdk.commonsdk.biz.proguard.trigger.LongPressTrigger;
import com.bytedance.sdk.commonsdk.biz.proguard.trigger.PressDelayTrigger;
import com.bytedance.sdk.commonsdk.biz.proguard.trigger.SwipeTrigger;

public class TriggerDispatcher implements ActionHandler, TriggerCallback {
    /**
     * Same map as registry.byName, keyed by each trigger's event id; it is null when no registry
     * was given, which makes every lookup return null.
     */
    public Map<String, BaseTrigger> triggers;
    /**
     * Both flags are fields, so they keep the last result between touch events and are written
     * only when the matching trigger class is present.
     */
    public boolean touchConsumed;
    public boolean tapConsumed;
    public TargetStyle host;
    public ActionListener listener;
    public TriggerDispatcher.Registry registry;

    public TriggerDispatcher(TargetStyle host, Registry registry) {
        this.host = host;
        this.registry = registry;
        if (registry != null) {
            this.triggers = registry.byName;
        }
    }


    public static class Registry {
        public Map<String, BaseTrigger> byName;
        public Map<String, BaseTrigger> byKey;

        public Registry(Map<String, BaseTrigger> byName, Map<String, BaseTrigger> byKey) {
            this.byName = byName;
            this.byKey = byKey;
        }
    }

    /**
     * Returns null for a null host, an empty string, invalid JSON or an empty array. Non-object
     * items and objects the factory rejects are skipped, so the dispatcher may hold no triggers.
     */
    public static TriggerDispatcher create(TargetStyle host, String actions) {
        if (host == null || TextUtils.isEmpty(actions)) {
            return null;
        }
        try {
            JSONArray arr = new JSONArray(actions);
            if (arr.length() > 0) {
                Map<String, BaseTrigger> byName = new HashMap<>();
                Map<String, BaseTrigger> byType = new HashMap<>();
                Registry registry = new Registry(byName, byType);
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject trigger = arr.optJSONObject(i);
                    if (trigger != null) {
                        BaseTrigger bt = BaseTrigger.Factory2.create(host.getView().getContext(), host, trigger, host.getGlobalParams());
                        if (bt != null) {
                            // A later trigger with the same event id or category replaces the
                            // earlier one in that map.
                            registry.byName.put(bt.getEventId(), bt);
                            registry.byKey.put(bt.getCategory(), bt);
                        }
                    }
                }
                return new TriggerDispatcher(host, registry);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public BaseTrigger getTrigger(String type) {
        if (triggers == null || triggers.isEmpty()) {
            return null;
        }
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        return triggers.get(type);

    }

    public void onShake() {
        BaseTrigger trigger = getTrigger("shake");
        if (trigger != null) {
            trigger.setCallback(this);
            trigger.trigger();
        }
    }

    /**
     * Executors come from ActionExecutor.Factory2 using this dispatcher's host. Null actions and
     * actions with no executor are skipped, and the rest are executed one after another in list
     * order.
     */
    public final void dispatchActions(String event, List<ActionSpec.Action> actions) {
        if (actions == null || actions.isEmpty()) {
            return;
        }
        for (ActionSpec.Action action : actions) {
            if (action == null) {
                continue;
            }
            ActionExecutor ae = ActionExecutor.Factory2.create(host, event, action);
            if (ae != null) {
                ae.execute();
            }
        }
    }

    /**
     * Feeds one touch event through the touch triggers in a fixed order: touchStart always sees
     * it, then touchEnd, then tap, then slide only if tap did not consume it. Example: on
     * ACTION_UP after a long press, touchEnd returns true, so with tap or slide present the method
     * returns true and neither of them sees the release.
     */
    public boolean onTouch(MotionEvent event) {
        BaseTrigger touchStart = getTrigger("touchStart");
        if (touchStart instanceof PressDelayTrigger) {
            touchStart.setCallback(this);
            touchStart.trigger(event);
        }
        BaseTrigger touchEnd = getTrigger("touchEnd");
        BaseTrigger tap = getTrigger("tap");
        BaseTrigger slide = getTrigger("slide");
        if (touchEnd instanceof LongPressTrigger) {
            touchEnd.setCallback(this);
            touchConsumed = touchEnd.trigger(event);
        }
        if (tap != null || slide != null) {
            // a consumed touchEnd on finger up stops tap and slide from seeing the event
            if (touchConsumed && event.getAction() == MotionEvent.ACTION_UP) {
                return true;
            }
            if (tap instanceof ClickTrigger) {
                tap.setCallback(this);
                tapConsumed = tap.trigger(event);
            }
            if (tapConsumed) {
                return true;
            }
            if (slide instanceof SwipeTrigger) {
                slide.setCallback(this);
                return slide.trigger(event);
            }
            // tapConsumed is false here, so with no SwipeTrigger under "slide" the event is
            // reported as not consumed.
            return tapConsumed;
        }
        // Without tap or slide, the result is touchEnd's last answer, which is false if no
        // LongPressTrigger is registered under "touchEnd".
        return touchConsumed;
    }

    public void onTimer() {
        BaseTrigger trigger = getTrigger("timer");
        if (trigger != null) {
            trigger.setCallback(this);
            trigger.trigger();
        }
    }

    /**
     * Unlike the other entry points, this selects triggers by class: it fires every CustomTrigger
     * in the registry, whatever its event id.
     */
    public void onProgress() {
        if (registry == null) {
            return;
        }
        for (Map.Entry<String, BaseTrigger> entry : registry.byName.entrySet()) {
            if (entry != null) {
                BaseTrigger trigger = entry.getValue();
                if (trigger instanceof CustomTrigger) {
                    trigger.setCallback(this);
                    trigger.trigger();
                }
            }
        }
    }

    public void onTwist() {
        BaseTrigger trigger = getTrigger("twist");
        if (trigger != null) {
            trigger.setCallback(this);
            trigger.trigger();
        }
    }

    /**
     * The host argument is not read; executors are built with the dispatcher's own host.
     */
    @Override
    public void handle(TargetStyle host, String event, List<ActionSpec.Action> handlers) {
        dispatchActions(event, handlers);
    }

    @Override
    public void onTrigger(InteractionListener listener, String eventId, List<ActionSpec.Action> actions) {
        dispatchActions(eventId, actions);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }
}
