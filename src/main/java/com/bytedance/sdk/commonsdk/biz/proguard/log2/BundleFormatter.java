/*
 * Formats a Bundle as one key=value line per entry, or "null" for null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.log2;

import android.os.Bundle;

public class BundleFormatter implements Formatter {
    @Override
    public String format(Object data) {
        return LogUtil.bundleToString((Bundle) data);
    }
}
