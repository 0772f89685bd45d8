/*
 * Opens the news detail screen for a pushed article. With non-null params and a non-empty push
 * group id, it builds a detail request from that group id, the params' channel category, no
 * listener and flags (false, 0) and starts DPNewsDetailActivity. Otherwise it logs an error and
 * returns.
 */
package com.bytedance.sdk.dp.proguard.helper;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.util.StringConcat;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.core.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.core.business.bunewsdetail.NewsDetailBuilder;
import com.bytedance.sdk.dp.proguard.detail.DetailListener;
import com.bytedance.sdk.dp.utils.LG;

public class PushHelper {

    public static void handlePush(DPWidgetNewsParams params) {
        if (params == null) {
            LG.e("PushHelper", "push error1: DPWidgetNewsParams=null");
            return;
        }
        if (TextUtils.isEmpty(params.mPushGroupId)) {
            LG.e("PushHelper", "push error2: group_id=null");
            return;
        }
        // The success message is also logged at error level.
        LG.e("PushHelper", StringConcat.newBuilder("push news jump successful: ").append(params.mPushGroupId).toString());
        DPNewsDetailActivity.start(NewsDetailBuilder.create()
                .setFlags(false, 0L)
                .setCategory(params.mChannelCategory)
                .setListener((DetailListener) null)
                .setGroupId(params.mPushGroupId)
                .setWidgetParams(params));
    }


}
