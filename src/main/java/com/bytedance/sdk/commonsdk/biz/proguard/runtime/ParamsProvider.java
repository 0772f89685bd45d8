/*
 * Contract that supplies an optional string-to-string map for a given ListenerKey.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.runtime;

import androidx.annotation.Nullable;

import java.util.Map;

public interface ParamsProvider {
    @Nullable Map<? extends String, ? extends String> provideParams(ListenerKey listenerKey);
}
