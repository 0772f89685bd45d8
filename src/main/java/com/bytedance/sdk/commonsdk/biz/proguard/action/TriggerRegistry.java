/*
 * Global name-to-TriggerType table, seeded at class load with the six default types from
 * DefaultTriggerProvider.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.action;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TriggerRegistry {
    public static Map<String, TriggerType> triggers = new HashMap<>();

    static {
        register(new DefaultTriggerProvider().getTriggers());
    }

    /**
     * Null lists and null entries are skipped; a later type with the same name replaces the
     * earlier one.
     */
    public static void register(List<TriggerType> regTriggers) {
        if (regTriggers != null && regTriggers.size() > 0) {
            for (TriggerType trigger : regTriggers) {
                if (trigger == null) {
                    continue;
                }
                triggers.put(trigger.getName(), trigger);
            }
        }
    }

    public static TriggerType getTrigger(String name) {
        return triggers.get(name);
    }
}
