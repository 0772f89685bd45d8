package com.bytedance.sdk.commonsdk.biz.proguard.report;

import com.blankj.utilcode.util.Utils;
import com.bytedance.sdk.commonsdk.biz.proguard.task.AppInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/** The app's analytics events, sent through UMeng with the signed-in user's id. */
public final class EventReporter {

    private EventReporter() {
    }

    /** The withdrawal-success dialog was shown. */
    public static void onWithdrawSuccessShow() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", AppInfo.getInstance().getUserId());
        MobclickAgent.onEvent(Utils.getApp(), "withdraw_success_show", map);
    }
}
