/*
 * Named factory for action executors; the base createAction returns null, so each usable type
 * overrides it, as DefaultActionProvider does.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.action;

import com.bytedance.sdk.commonsdk.biz.proguard.style.TargetStyle;
import com.bytedance.sdk.commonsdk.biz.proguard.executor.ActionExecutor;

public class ActionType {
    private String name;

    public ActionType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ActionExecutor createAction(TargetStyle host, String event, ActionSpec.Action action) {
        return null;
    }
}
