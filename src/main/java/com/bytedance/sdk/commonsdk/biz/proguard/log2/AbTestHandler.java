/*
 * Applies an event's JSON content as one field update to configStore and commits it, reporting the
 * outcome through onSuccess or onFailure. handleCommon sees the event first, and returning true
 * there skips the update.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.log2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AbTestHandler extends WriterBase {
    public ConfigStore configStore;

    @Override
    public String getName() {
        return "abtest";
    }

    @Override
    public boolean handle(Event event) throws JSONException {
        // The content is parsed before the store check, so malformed JSON throws JSONException
        // even when configStore is null.
        JSONObject json = new JSONObject(event.content);
        if (configStore == null) {
            return false;
        }
        if (handleCommon(json, event)) {
            return true;
        }
        String field = json.optString("field");
        if (TextUtils.isEmpty(field)) {
            return false;
        }
        // Unlike optString, get throws JSONException if "value" is absent.
        Object value = json.get("value");
        configStore.setValue(field, value);
        if (configStore.isPersistent()) {
            String spKey = json.optString("spKey");
            configStore.persist(spKey,value);
        }
        ProcessResult processResult = configStore.commit();
        if (processResult.success) {
            onSuccess(event);
        } else {
            onFailure(processResult.code,processResult.message,event);

        }
        return true;
    }
}
