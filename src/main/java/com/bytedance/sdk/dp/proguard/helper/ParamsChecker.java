/*
 * Checks draw widget params before they are used. Null fails, and any role other than DPRole.NONE
 * fails with a debug log unless MixAdUtils reports that a mix ad is set.
 */
package com.bytedance.sdk.dp.proguard.helper;

import com.bytedance.sdk.dp.DPRole;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.utils.LG;

/**
 * @Desc 参数检测
 */
public class ParamsChecker {

    public static boolean checkParams(DPWidgetDrawParams params) {
        if (params == null) {
            return false;
        }
        if (params.mRole != DPRole.NONE && !MixAdUtils.isMixAdSet()) {
            LG.d("ParamsChecker", "watching video together needs to set mix ad");
            return false;
        }
        return true;
    }
}
