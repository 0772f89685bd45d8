/*
 * Base for actions run against a TargetStyle host. Each subclass implements execute using the
 * host, the event name and the parsed action. Factory2.create looks the action's name up in
 * ActionRegistry and lets the ActionType found there build the executor.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.executor;

import com.bytedance.sdk.commonsdk.biz.proguard.action.ActionRegistry;
import com.bytedance.sdk.commonsdk.biz.proguard.action.ActionSpec;
import com.bytedance.sdk.commonsdk.biz.proguard.action.ActionType;
import com.bytedance.sdk.commonsdk.biz.proguard.style.TargetStyle;

/**
 * 对宿主执行一个动作（由 ActionRegistry 中按名登记的 ActionType 创建）。
 */
public abstract class ActionExecutor {

    public final TargetStyle host;
    public final String event;
    public final ActionSpec.Action action;

    public ActionExecutor(TargetStyle host, String event, ActionSpec.Action action) {
        this.host = host;
        this.event = event;
        this.action = action;
    }

    public abstract void execute();

    public static class Factory2 {
        public static ActionExecutor create(TargetStyle host, String event, ActionSpec.Action action) {
            ActionType type = ActionRegistry.getAction(action.getName());
            // An unregistered name gives null rather than an exception, so callers must
            // null-check.
            return type == null ? null : type.createAction(host, event, action);
        }
    }
}
