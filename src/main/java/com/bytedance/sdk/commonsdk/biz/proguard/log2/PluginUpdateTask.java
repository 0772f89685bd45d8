/*
 * Handles commands of type plugin. It reads a package name, version, URL, MD5 and Wi-Fi-only flag
 * from a JSON payload, runs the updater, and reports success or failure for the task.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.log2;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginUpdateTask extends CommandHandler {
    public Updater updater;

    @Override
    public String getType() {
        return "plugin";
    }

    @Override
    public boolean handleRequest(LogMessage task) throws JSONException {
        // A malformed payload throws JSONException even when no updater is set.
        JSONObject cmd = new JSONObject(task.payload);
        if (this.updater == null) {
            return false;
        }
        String packageName = cmd.optString("packageName");
        // Missing keys yield empty strings and version 0.
        int version = cmd.optInt("versionCode");
        String url = cmd.optString("url");
        String md5 = cmd.optString("md5");
        boolean wifiOnly = cmd.optBoolean("wifiOnly", false);
        this.updater.update(packageName, version, url, md5, wifiOnly);
        ProcessResult result = this.updater.getResult();
        if (result.success) {
            onSuccess(task);
        } else {
            onFailure(result.message, result.extras, task);
        }
        // True means the command was handled, whether or not the update succeeded.
        return true;
    }
}
