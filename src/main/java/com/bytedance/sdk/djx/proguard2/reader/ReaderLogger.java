package com.bytedance.sdk.djx.proguard2.reader;

/** Where the reader engine's log lines go; levels are android.util.Log's. */
public interface ReaderLogger {
    int getLevel();

    void debug(String tag, String msg);

    void info(String tag, String msg);

    void warn(String tag, String msg);

    void error(String tag, String msg);
}
