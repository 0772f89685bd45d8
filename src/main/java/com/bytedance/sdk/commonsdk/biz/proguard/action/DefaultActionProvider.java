/*
 * Supplies the two built-in action types that ActionRegistry loads at class init. "update" builds
 * an UpdateActionExecutor and "emit" builds an EmitActionExecutor, each from the host, event and
 * parsed action. Every getActions call returns a new list with new type objects, and every
 * createAction call builds a new executor.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.action;

import com.bytedance.sdk.commonsdk.biz.proguard.style.TargetStyle;
import com.bytedance.sdk.commonsdk.biz.proguard.executor.ActionExecutor;
import com.bytedance.sdk.commonsdk.biz.proguard.executor.EmitActionExecutor;
import com.bytedance.sdk.commonsdk.biz.proguard.executor.UpdateActionExecutor;

import java.util.ArrayList;
import java.util.List;

public class DefaultActionProvider implements ActionProvider {
    @Override
    public List<ActionType> getActions() {
        List<ActionType> actions = new ArrayList<>();
        ActionType update = new ActionType("update") {
            @Override
            public ActionExecutor createAction(TargetStyle host, String event, ActionSpec.Action action) {
                return new UpdateActionExecutor(host, event, action);
            }
        };
        actions.add(update);
        ActionType emit = new ActionType("emit") {
            @Override
            public ActionExecutor createAction(TargetStyle host, String event, ActionSpec.Action action) {
                return new EmitActionExecutor(host, event, action);
            }
        };
        actions.add(emit);
        return actions;
    }
}
