package com.bytedance.sdk.commonsdk.biz.proguard.log2;

import java.io.File;
import java.io.FilenameFilter;

/**
 * The log files of the alog directory (".alog", and ".alog.hot" that HotLogFilter leaves out).
 */
public class LogFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith(".alog") || name.endsWith(".alog.hot");
    }
}
