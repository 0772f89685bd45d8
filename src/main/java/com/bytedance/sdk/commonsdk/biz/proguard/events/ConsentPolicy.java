/*
 * Contract that reports its own level and returns a ConsentDecision for a keyed JSON payload at a
 * given level.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.events;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public interface ConsentPolicy {
    int getLevel();
    ConsentDecision decide(int level, @NonNull String key, @NonNull JSONObject data);
}
