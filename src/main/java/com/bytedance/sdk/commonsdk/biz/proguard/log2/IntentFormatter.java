/*
 * Formats an Intent as its URI form, then "extras: " and its extras one key=value per line; a null
 * intent gives "null".
 */
package com.bytedance.sdk.commonsdk.biz.proguard.log2;

import android.content.Intent;

public class IntentFormatter implements Formatter {
    @Override
    public String format(Object data) {
        return formatIntent((Intent) data);
    }

    public String formatIntent(Intent intent) {
        if (intent == null) {
            return "null";
        }
        return intent.toUri(0) + "\nextras: " + LogUtil.bundleToString(intent.getExtras());
    }
}
