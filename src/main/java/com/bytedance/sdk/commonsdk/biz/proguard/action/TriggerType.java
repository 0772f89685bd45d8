/*
 * Named factory for triggers; the base createTrigger returns null, so each usable type overrides
 * it with a concrete trigger class.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.action;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.trigger.BaseTrigger;

public class TriggerType {
    private String name;

    public TriggerType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public BaseTrigger createTrigger(Context context) {
        return null;
    }
}
