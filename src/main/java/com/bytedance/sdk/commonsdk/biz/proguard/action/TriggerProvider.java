/*
 * Source of TriggerType entries that TriggerRegistry.register can add.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.action;

import java.util.List;

public interface TriggerProvider {
    List<TriggerType> getTriggers();
}
