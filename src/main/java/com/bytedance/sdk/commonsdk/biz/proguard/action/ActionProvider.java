/*
 * Source of ActionType entries that ActionRegistry.register can add.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.action;

import java.util.List;

public interface ActionProvider {
    List<ActionType> getActions();
}
