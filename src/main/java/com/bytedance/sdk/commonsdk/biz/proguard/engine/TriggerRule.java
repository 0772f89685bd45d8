/*
 * Builds a rule from an ActionSpec. The "on" action becomes a Config describing the trigger, and
 * the handlers become the payload run when it fires. parse returns null when the spec is null or
 * has no on action, so callers must check the result. Config takes the scheme as type and the name
 * as event id, and it reads category and label from the on action's params.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.engine;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.action.ActionSpec;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 一条触发规则：{"on": "scheme://触发器?参数", "handlers": ["scheme://动作?参数", ...]}。
 * on 给出触发器的配置，handlers 是命中后执行的动作。
 */
public class TriggerRule {

    private final Config config;
    private final List<ActionSpec.Action> payload;

    public TriggerRule(Config config, List<ActionSpec.Action> payload) {
        this.config = config;
        this.payload = payload;
    }

    public static TriggerRule parse(JSONObject data, JSONObject extraData) {
        ActionSpec spec = ActionSpec.parse(data, extraData);
        if (spec == null || spec.getOnAction() == null) {
            return null;
        }
        return new TriggerRule(new Config(spec.getOnAction()), spec.getHandlers());
    }

    public Config getConfig() {
        return config;
    }

    public List<ActionSpec.Action> getPayload() {
        return payload;
    }

    public static class Config {
        private final String type;
        private final String eventId;
        private final String category;
        private final String label;
        /**
         * May be null; category is then the action name and label is null.
         */
        private final Map<String, String> params;

        public Config(ActionSpec.Action on) {
            this.type = on.getScheme();
            this.eventId = on.getName();
            this.params = on.getParams();
            // Category falls back to the action name when the param is missing or empty: params
            // {label: "x"} with name "submit" give category "submit" and label "x".
            String category = params == null ? null : params.get("category");
            this.category = TextUtils.isEmpty(category) ? on.getName() : category;
            // Label has no fallback and stays null when absent.
            this.label = params == null ? null : params.get("label");
        }

        public String getType() {
            return type;
        }

        public String getEventId() {
            return eventId;
        }

        public String getCategory() {
            return category;
        }

        public String getLabel() {
            return label;
        }

        public Map<String, String> getParams() {
            return params;
        }
    }
}
