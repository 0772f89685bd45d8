/*
 * Runs the emit action. It reads the "event" param, finds that name in the host's
 * CustomEventRegistry, and emits the name on the source registered under it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.executor;

import com.bytedance.sdk.commonsdk.biz.proguard.action.ActionSpec;
import com.bytedance.sdk.commonsdk.biz.proguard.custom.CustomEventRegistry;
import com.bytedance.sdk.commonsdk.biz.proguard.custom.CustomEventSource;
import com.bytedance.sdk.commonsdk.biz.proguard.style.TargetStyle;

/**
 * "emit" 动作：发出参数 event 指定的自定义事件，通知等待它的 custom 触发器。
 */
public class EmitActionExecutor extends ActionExecutor {

    public EmitActionExecutor(TargetStyle host, String event, ActionSpec.Action action) {
        super(host, event, action);
    }

    @Override
    public void execute() {
        String name = action.getParams() == null ? null : action.getParams().get("event");
        CustomEventRegistry registry = host.getCustomEventRegistry();
        // Any missing piece ends the action silently: no params, no "event" param, no registry, or
        // no source under that name.
        CustomEventSource source = name == null || registry == null ? null : registry.get(name);
        if (source != null) {
            source.emit(name);
        }
    }
}
