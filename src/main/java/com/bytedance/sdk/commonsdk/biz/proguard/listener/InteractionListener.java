/*
 * The host side of template interactions, which gives triggers the registry of custom events.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.listener;

import com.bytedance.sdk.commonsdk.biz.proguard.custom.CustomEventRegistry;

/**
 * 模板交互的宿主：触发器通过它找到自定义事件的登记表。
 */
public interface InteractionListener {

    /**
     * EmitActionExecutor treats a null registry as nothing to emit.
     */
    CustomEventRegistry getCustomEventRegistry();
}
