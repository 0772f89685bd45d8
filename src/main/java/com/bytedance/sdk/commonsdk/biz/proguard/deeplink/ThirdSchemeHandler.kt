/*
 * Handles a deep link that may carry packageName, copy and taskId query parameters. Any copy text
 * is put on the clipboard first, whatever the package. With a package name, an installed app is
 * launched, and if a taskId is present the task is submitted to RewardService. Its
 * CopyTaskGoldCallback then posts GoldChangedEvent and saves non-zero gold. An app that is not
 * installed is opened in the market instead, but only when a top activity exists. Without a
 * package name, only the clipboard step runs.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deeplink

import android.net.Uri
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.bytedance.sdk.commonsdk.biz.proguard.callback.NetCallBack
import com.bytedance.sdk.commonsdk.biz.proguard.error.ErrorInfo
import com.bytedance.sdk.commonsdk.biz.proguard.event.GoldChangedEvent
import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonUtils
import com.bytedance.sdk.commonsdk.biz.proguard.market.AppStoreUtils
import com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardService
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeHandler
import com.bytedance.sdk.commonsdk.biz.proguard.devicetools.ClipboardUtils
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.GameUserInfo
import org.greenrobot.eventbus.EventBus

class ThirdSchemeHandler(private val uri: Uri?) : SchemeHandler {
    override fun handle(intLaunchMode: Int, flag: Int) {
        // Each value stays empty when its key is absent and becomes null when the key has no
        // value; TextUtils.isEmpty treats both as empty.
        var packageName: String? = ""
        var data: String? = ""
        var taskId: String? = ""
        if (uri != null && uri.queryParameterNames != null) {
            if (uri.queryParameterNames.contains("packageName")) {
                packageName = uri.getQueryParameter("packageName")
            }
            if (uri.queryParameterNames.contains("copy")) {
                data = uri.getQueryParameter("copy")
            }
            if (uri.queryParameterNames.contains("taskId")) {
                taskId = uri.getQueryParameter("taskId")
            }
        }
        if (!TextUtils.isEmpty(data)) {
            ClipboardUtils.copyText(data)
        }
        if (!TextUtils.isEmpty(packageName)) {
            // Tasks are reported only on this installed path, so a link that sends the user to the
            // market never submits its taskId.
            if (AppUtils.isAppInstalled(packageName)) {
                AppUtils.launchApp(packageName)
                if (!TextUtils.isEmpty(taskId)) {
                    reportTask(taskId)
                }
            } else {
                // With no foreground activity, the market launch is skipped silently.
                if (ActivityUtils.getTopActivity() != null) {
                    AppStoreUtils.launchMarketApp(ActivityUtils.getTopActivity(), packageName ?: "")
                }
            }
        }
    }

    private fun reportTask(taskId: String?) {
        val service = RewardService.getInstance()
        service
            .submitThirdTask(taskId, CopyTaskGoldCallback())
    }

    class CopyTaskGoldCallback : NetCallBack<String>() {
        override fun onSuccess(s: String?) {
            // Gold state changes only for an ok response with data whose currentGold is non-zero;
            // for example, currentGold 120 posts GoldChangedEvent and saves 120.
            val response = JsonUtils.parseResult(s, GameUserInfo::class.java)
            if (response.isOk) {
                if (response.data != null && response.data!!.currentGold != 0) {
                    EventBus.getDefault().post(GoldChangedEvent())
                    PrefKeys.saveRewardGoldNum(if (response.data == null) 0 else response.data!!.currentGold)
                }
            }
        }

        /**
         * Errors from the task submission are dropped without any user feedback.
         */
        override fun onError(errorInfo: ErrorInfo) {
        }
    }
}
