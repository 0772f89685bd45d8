package com.bytedance.sdk.commonsdk.biz.proguard.log2;

/**
 * Set on PluginUpdateTask.updater by its owner: installs a plugin, then reports how it went.
 */
public interface Updater {
    void update(String packageName, int versionCode, String url, String md5, boolean wifiOnly);

    ProcessResult getResult();
}
