/*
 * Contract for running a list of parsed actions raised by an event on a host style.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.action;

import com.bytedance.sdk.commonsdk.biz.proguard.style.TargetStyle;

import java.util.List;

public interface ActionHandler {
    void handle(TargetStyle host,String event,List<ActionSpec.Action> handlers);
}
