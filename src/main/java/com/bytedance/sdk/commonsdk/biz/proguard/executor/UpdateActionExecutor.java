/*
 * Runs the update action by passing the whole param map to host.update; an action without params
 * changes nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.executor;

import com.bytedance.sdk.commonsdk.biz.proguard.action.ActionSpec;
import com.bytedance.sdk.commonsdk.biz.proguard.style.TargetStyle;

/**
 * "update" 动作：把动作参数写进宿主的样式。
 */
public class UpdateActionExecutor extends ActionExecutor {

    public UpdateActionExecutor(TargetStyle host, String event, ActionSpec.Action action) {
        super(host, event, action);
    }

    @Override
    public void execute() {
        if (action.getParams() != null) {
            host.update(action.getParams());
        }
    }
}
