package com.bytedance.sdk.commonsdk.biz.proguard.event;

/** Posted on the EventBus after a successful payment. */
public class PaySuccessEvent {
}
