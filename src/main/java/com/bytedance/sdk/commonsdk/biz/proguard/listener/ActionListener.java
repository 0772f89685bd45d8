package com.bytedance.sdk.commonsdk.biz.proguard.listener;

/**
 * TriggerDispatcher 的动作监听者（setListener 设置）。
 */
public interface ActionListener {
}
