package com.bytedance.sdk.commonsdk.biz.proguard.custom;

/**
 * 触发器先于事件发出方登记时占位的事件来源；之后的触发器把自己加到它上面。
 */
public class PendingEventSource extends CustomEventSource {
}
