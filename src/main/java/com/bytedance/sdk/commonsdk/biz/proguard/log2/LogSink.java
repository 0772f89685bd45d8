/*
 * Empty marker interface that declares no methods or constants.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.log2;

public interface LogSink {
}
