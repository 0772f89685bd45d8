/*
 * Holds process-wide static state. init records the launch time, keeps the context and builds an
 * AppConfig from that context and the report provider, and other code then reads these through
 * static getters. Storage is created lazily on first request under a class lock, while the
 * settings, the registry and the channel get defaults when the class loads. The process name, type
 * and name map are volatile and are only read here, so their getters return null or 0 until they
 * are assigned.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.runtime;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.core.AppConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.core.LocalStorage;
import com.bytedance.sdk.commonsdk.biz.proguard.core.SharedSettings;

import java.util.concurrent.ConcurrentHashMap;

public final class AppRuntime {
    //初次启动应用的时间
    public static long startTime;
    public static Context appContext;
    @SuppressLint("StaticFieldLeak")
    public static AppConfig config;
    public static volatile String processName;
    public static volatile int processType;
    public static volatile ConcurrentHashMap<Integer, String> processNames;
    public static String channel = "default";
    public static SharedSettings sharedSettings = new SharedSettings();
    public static volatile LocalStorage storage = null;
    public static boolean debugEnabled;
    public static ListenerRegistry registry = new ListenerRegistry();

    /**
     * Each call resets startTime and replaces the context and config; a storage instance that was
     * already built keeps the context it was created with.
     */
    public static void init(Context context, ReportInfoProvider provider) {
        startTime = System.currentTimeMillis();
        appContext = context;
        // 初始化应用运行时配置
        config = new AppConfig(context, provider);
    }

    public static LocalStorage getStorage() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // instance, and the second check inside the lock stops two threads that both saw null from
        // creating two instances.
        if (storage == null) {
            synchronized (AppRuntime.class) {
                if (storage == null) {
                    // Uses appContext as it is at this moment, so a call made before init passes
                    // null.
                    storage = new LocalStorage(appContext);
                }
            }
        }
        return storage;
    }

    public static SharedSettings getSharedSettings() {
        return sharedSettings;
    }

    public static AppConfig getConfig() {
        return config;
    }


    public static String getProcessName() {
        return processName;
    }

    public static int getProcessType() {
        return processType;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static ConcurrentHashMap<Integer, String> getProcessNames() {
        return processNames;
    }

    public static String getChannel() {
        return channel;
    }

    public static ListenerRegistry getRegistry() {
        return registry;
    }
}
