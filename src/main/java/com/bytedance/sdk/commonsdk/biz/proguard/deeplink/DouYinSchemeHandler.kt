/*
 * Opens a user profile in another installed app from a deep link. When the link carries a task id,
 * it also reports that task to RewardService so gold can be granted. handle reads "taskId" and
 * "id" from the nullable uri, builds a profile URI from id and starts it from the top activity.
 * queryTaskGold submits the task and parses the reply as GameUserInfo. On a nonzero currentGold it
 * posts GoldChangedEvent and stores the amount through PrefKeys.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deeplink

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ActivityUtils
import com.bytedance.sdk.commonsdk.biz.proguard.callback.NetCallBack
import com.bytedance.sdk.commonsdk.biz.proguard.error.ErrorInfo
import com.bytedance.sdk.commonsdk.biz.proguard.event.GoldChangedEvent
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardService
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeHandler
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.GameUserInfo
import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonUtils
import com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys
import org.greenrobot.eventbus.EventBus
import com.calderia.cocoi007.R

class DouYinSchemeHandler(private val uri: Uri?) : SchemeHandler {

    override fun handle(provider: Int, version: Int) {
        var taskId = ""
        if (uri != null && uri.queryParameterNames != null) {
            if (uri.queryParameterNames.contains("taskId")) {
                taskId = uri.getQueryParameter("taskId") ?: ""
            }
        }

        // A null uri or a missing id gives an empty id, so the built URI ends in "profile/" with
        // no user segment.
        val id = uri?.getQueryParameter("id") ?: ""
        // The profile is opened only if AppUtils.isAppInstalled holds for this package. Otherwise a toast
        // explains that the app is not installed.
        if (AppUtils.isAppInstalled("com.ss.android.ugc.aweme")) {
            val intent = Intent()
            intent.data = Uri.parse("snssdk1128://user/profile/$id")
            // FLAG_ACTIVITY_NEW_TASK lets the intent start the other app in its own task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val activity = ActivityUtils.getTopActivity()
            // With no top activity the intent is not started, yet a non-empty taskId is still
            // submitted below.
            activity?.startActivity(intent)
            if(!TextUtils.isEmpty(taskId)) {
                queryTaskGold(taskId)
            }
        } else {
            ToastUtils.showShort(R.string.un_install_douyin)
        }
    }

    private fun queryTaskGold(taskId: String) {
        RewardService.getInstance().submitThirdTask(taskId, object : NetCallBack<String>() {
            override fun onSuccess(body: String?) {
                val result = JsonUtils.parseResult(body, GameUserInfo::class.java)
                if (result.isOk) {
                    // Null data or a currentGold of 0 ends the callback, so no event is posted and
                    // nothing is saved; a reply with isOk false is dropped as well.
                    if (result.data == null || (result.data as GameUserInfo).currentGold == 0) {
                        return
                    }
                    EventBus.getDefault().post(GoldChangedEvent())
                    PrefKeys.saveRewardGoldNum((result.data as GameUserInfo).currentGold)
                }
            }

            // Network errors are ignored, with no retry and no message to the user.
            override fun onError(errorInfo: ErrorInfo) {

            }
        })
    }
}
