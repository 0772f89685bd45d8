/*
 * Base for command handlers named by getType. handleRequest processes one LogMessage and may throw
 * JSONException for a bad payload. The default outcome hooks only log, at info or warning level,
 * under the handler's type.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.log2;

import android.util.Log;

import org.json.JSONException;

import java.util.HashMap;

/**
 * Handles one type of command; subclasses report each outcome through onSuccess or onFailure.
 */
public abstract class CommandHandler {
    private static final String TAG = "CommandHandler";

    public abstract String getType();

    public abstract boolean handleRequest(LogMessage task) throws JSONException;

    public void onSuccess(LogMessage task) {
        Log.i(TAG, getType() + " done: " + task.payload);
    }

    public void onFailure(String message, HashMap<String, String> extras, LogMessage task) {
        Log.w(TAG, getType() + " failed: " + message + " " + extras + " for " + task.payload);
    }
}
