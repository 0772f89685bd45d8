/*
 * Base for event triggers: it holds the parsed rule, values copied from the rule's config, and the
 * callback that a subclass calls when its condition is met. The nested factory parses JSON into a
 * rule, picks a subclass from the config type, then calls setListener, setRule and loadConfig in
 * that order, because loadConfig reads the rule. The factory never calls setCallback, so the
 * caller must supply the callback before events arrive. Subclasses pass listener, eventId and
 * rule.getPayload() to callback.onTrigger when they fire, and many read their settings from
 * params.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.trigger;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.engine.TriggerCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.engine.TriggerRule;
import com.bytedance.sdk.commonsdk.biz.proguard.listener.InteractionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.action.TriggerRegistry;
import com.bytedance.sdk.commonsdk.biz.proguard.action.TriggerType;

import java.util.Map;

import org.json.JSONObject;

public abstract class BaseTrigger {

    public Context context;
    public TriggerCallback callback;
    public InteractionListener listener;
    public TriggerRule rule;
    public String category;
    public String eventId;
    public String tag;
    public String label;
    public Map<String, String> params;

    public TriggerRule.Config config;

    public BaseTrigger(Context context) {
        this.context = context;
    }

    public void setListener(InteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the config's params, event id, type, label and category into fields, with tag taking
     * the type string; it must run after setRule.
     */
    public void loadConfig() {
        config = rule.getConfig();
        if (rule == null) {
            return;
        }
        config = rule.getConfig();
        // Without a config, the fields keep whatever values they already had.
        if (config == null) {
            return;
        }
        params = config.getParams();
        eventId = config.getEventId();
        tag = config.getType();
        label = config.getLabel();
        category = config.getCategory();
    }

    public void setRule(TriggerRule rule) {
        this.rule = rule;
    }

    public void setCallback(TriggerCallback callback) {
        this.callback = callback;
    }

    /**
     * Subclasses read the input from objects[0], such as a MotionEvent or an int, and each gives
     * the return value its own meaning.
     */
    public abstract boolean trigger(Object... objects);

    public String getCategory() {
        return category;
    }

    public String getEventId() {
        return eventId;
    }

    public static class Factory2 {
        /**
         * Returns null when listener or data is null, when parsing yields no rule, or when the
         * rule has no config.
         */
        public static BaseTrigger create(Context context, InteractionListener listener, JSONObject data, JSONObject extraData) {
            if (listener == null || data == null)
                return null;

            TriggerRule rule = TriggerRule.parse(data, extraData);
            if (rule == null) {
                return null;
            }

            TriggerRule.Config config = rule.getConfig();
            if (config == null) {
                return null;
            }

            String type = config.getType();
            // Type "custom" builds a CustomTrigger directly, an empty or "global" type looks up
            // the registry by event id, and any other type looks up by category.
            if (TextUtils.equals(type, "custom")) {
                CustomTrigger trigger = new CustomTrigger(context);
                trigger.setListener(listener);
                trigger.setRule(rule);
                trigger.loadConfig();
                return trigger;
            } else {
                TriggerType factory2;
                if (TextUtils.isEmpty(type) || TextUtils.equals(type, "global")) {
                    factory2 = TriggerRegistry.getTrigger(config.getEventId());
                } else {
                    factory2 = TriggerRegistry.getTrigger(config.getCategory());
                }

                // A key with no registered trigger type yields null rather than a trigger.
                if (factory2 == null) {
                    return null;
                }

                // The wiring order matches the custom branch, so loadConfig can read the rule it
                // was just given.
                BaseTrigger trigger = factory2.createTrigger(context);
                trigger.setListener(listener);
                trigger.setRule(rule);
                trigger.loadConfig();
                return trigger;
            }
        }

    }
}
