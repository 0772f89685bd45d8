/*
 * Turns one action string into an ActionSpec.Action. The string is resolved against extra through
 * TemplateUtils, parsed as a Uri, and split into a scheme, a name, a combined host and query
 * parameters.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.action;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.template.TemplateUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class ActionParser {
    public static ActionSpec.Action parse(String actionStr, JSONObject extra) {
        if (TextUtils.isEmpty(actionStr)) {
            return null;
        }
        ActionSpec.Action action = new ActionSpec.Action();
        String originUrl = TemplateUtils.resolve(actionStr, extra);
        Uri uri = Uri.parse(originUrl);
        if (uri == null) {
            return null;
        }
        action.setOrigin(originUrl);
        if (!TextUtils.isEmpty(uri.getScheme())) {
            action.setScheme(uri.getScheme());
        }
        String host = uri.getAuthority();
        if (TextUtils.isEmpty(host)) {
            host = uri.getPath();
        }
        action.setName(host);
        action.setHost(action.getScheme() + "://" + action.getName());
        Map<String, String> params = new HashMap<>();
        // Each query value is resolved against extra again, on its own; for a repeated key only
        // its first value is kept.
        Set<String> keys = uri.getQueryParameterNames();
        if (keys != null && keys.size() > 0) {
            for (String key : keys) {
                params.put(key, TemplateUtils.resolve(uri.getQueryParameter(key), extra));
            }
        }
        action.setParams(params);
        return action;
    }
}
