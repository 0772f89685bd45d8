/*
 * Holds one parsed action block: the "on" action and its list of handler actions. ActionParser
 * builds both from URI-like strings using the same extra object. parse fills both fields; callers
 * then read them through the getters.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.action;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActionSpec {
    public Action onAction;
    public List<Action> handlers;

    public static class Action {
        public String scheme = "global";
        public String name;
        public Map<String,String> params;
        /**
         * Built by ActionParser as scheme + "://" + name after both are set.
         */
        public String host;
        /**
         * The action string after template resolution, before Uri parsing.
         */
        public String origin;
        public Map<String, Object> extra;

        @Override
        public String toString() {
            return "Action{" +
                    "scheme='" + scheme + '\'' +
                    ", name='" + name + '\'' +
                    ", params=" + params +
                    ", host='" + host + '\'' +
                    ", origin='" + origin + '\'' +
                    ", extra=" + extra +
                    '}';
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public void setParams(Map<String, String> params) {
            this.params = params;
        }

        public String getOrigin() {
            return origin;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Returns null when spec is null or when "handlers" is missing or empty, even if "on" is
     * present. A missing "on" only leaves onAction null: optString gives an empty string, which
     * ActionParser rejects.
     */
    public static ActionSpec parse(JSONObject spec, JSONObject extra) {
        if (spec == null) {
            return null;
        }
        ActionSpec act = new ActionSpec();
        String on = spec.optString("on");
        JSONArray array = spec.optJSONArray("handlers");

        act.onAction = ActionParser.parse(on, extra);
        if (array != null && array.length() > 0) {
            List<Action> handlers = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // Entries that fail to parse are dropped, so handlers may end up empty while the
                // spec is still returned.
                String as = array.optString(i);
                ActionSpec.Action action = ActionParser.parse(as, extra);
                if (action != null) {
                    handlers.add(action);
                }
            }
            act.handlers = handlers;
        } else {
            return null;
        }
        return act;
    }

    public List<Action> getHandlers() {
        return handlers;
    }

    public Action getOnAction() {
        return onAction;
    }
}
