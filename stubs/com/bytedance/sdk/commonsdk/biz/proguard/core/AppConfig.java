package com.bytedance.sdk.commonsdk.biz.proguard.core;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.runtime.ReportInfoProvider;

/** Stand-in for the crash SDK's runtime config: the context and the host's report info provider. */
public class AppConfig {
    public final Context context;
    public final ReportInfoProvider provider;

    public AppConfig(Context context, ReportInfoProvider provider) {
        this.context = context;
        this.provider = provider;
    }
}
