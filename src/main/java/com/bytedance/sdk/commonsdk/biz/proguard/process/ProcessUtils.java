package com.bytedance.sdk.commonsdk.biz.proguard.process;

import com.blankj.utilcode.util.Utils;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.ProcessNames;

/** Whether code runs in the app's main process (the one named after the package). */
public final class ProcessUtils {

    private ProcessUtils() {
    }

    public static boolean isInMainProcess() {
        return Utils.getApp().getPackageName().equals(ProcessNames.getProcessName());
    }
}
