package com.bytedance.sdk.commonsdk.biz.proguard.settings;

/** The ad SDK's settings as the app last applied them (nothing reads one yet). */
public class AdSettings {
}
