package com.bytedance.sdk.commonsdk.biz.proguard.core;

import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the crash SDK's settings shared between its parts. */
public class SharedSettings extends ConcurrentHashMap<String, Object> {
}
