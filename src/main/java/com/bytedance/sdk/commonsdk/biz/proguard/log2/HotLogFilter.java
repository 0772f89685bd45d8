/*
 * Accepts file names ending in .hoting, or in .hot but not .alog.hot, so x.hot passes and
 * x.alog.hot fails.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.log2;

import java.io.File;
import java.io.FilenameFilter;

public class HotLogFilter implements FilenameFilter {
    @Override
    public boolean accept(File file, String s) {
        if (s.endsWith(".hoting")) {
            return true;
        }
        return s.endsWith(".hot") && !s.endsWith(".alog.hot");
    }
}
