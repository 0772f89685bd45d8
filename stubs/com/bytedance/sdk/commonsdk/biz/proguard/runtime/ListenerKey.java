package com.bytedance.sdk.commonsdk.biz.proguard.runtime;

/** Stand-in for the crash SDK's listener keys: which kind of report a params provider serves. */
public enum ListenerKey { ALL, JAVA, LAUNCH, NATIVE, ANR }
