/*
 * Carries an outcome flag, a message and string extras, as the plugin update handler reads them.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.log2;

import java.util.HashMap;

public class ProcessResult {
    public HashMap<String, String> extras;
    public String message;
    public boolean success;

    public ProcessResult(boolean success, String message, HashMap<String, String> extras) {
        this.success = success;
        this.message = message;
        this.extras = extras;
    }
}
