/*
 * Supplies a session key, version, counters, tags, headers, extras and platform; AppRuntime.init
 * passes it to the AppConfig constructor.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.runtime;

import java.util.List;
import java.util.Map;

public interface ReportInfoProvider {
    String getSessionKey();

    String getVersion();

    Map<String, Integer> getCounters();

    List<String> getTags();


    Map<String, Object> getHeaders();

    Map<String, Object> getExtras();

    String getPlatform();

}
