/*
 * Global name-to-ActionType table, seeded at class load with the default provider's "update" and
 * "emit" types.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.action;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActionRegistry {
    public static Map<String, ActionType> actions = new HashMap<>();

    static {
        register(new DefaultActionProvider().getActions());
    }

    /**
     * Null lists and null entries are skipped; a later type with the same name replaces the
     * earlier one.
     */
    public static void register(List<ActionType> regActions) {
        if (regActions != null && regActions.size() > 0) {
            for (ActionType action : regActions) {
                if (action == null) {
                    continue;
                }
                actions.put(action.getName(), action);
            }
        }
    }

    public static ActionType getAction(String name) {
        return actions.get(name);
    }
}
