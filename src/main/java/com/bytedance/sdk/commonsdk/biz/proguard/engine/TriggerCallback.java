/*
 * Called when a trigger fires, with the listener, the rule's event id and the handler actions to
 * run.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.engine;

import com.bytedance.sdk.commonsdk.biz.proguard.action.ActionSpec;
import com.bytedance.sdk.commonsdk.biz.proguard.listener.InteractionListener;

import java.util.List;

/**
 * 触发器命中时的回调：交出事件 id 与要执行的动作。
 */
public interface TriggerCallback {

    void onTrigger(InteractionListener listener, String eventId, List<ActionSpec.Action> actions);
}
