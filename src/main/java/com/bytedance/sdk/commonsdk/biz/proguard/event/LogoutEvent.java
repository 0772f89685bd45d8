package com.bytedance.sdk.commonsdk.biz.proguard.event;

/** Posted on the EventBus when the user has logged out. */
public class LogoutEvent {
}
