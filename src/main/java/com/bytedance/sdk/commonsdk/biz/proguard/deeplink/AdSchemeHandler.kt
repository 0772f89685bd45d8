/*
 * Handles a deep link by requesting a reward ad for the top activity and passing the ad's close
 * result back to that activity as a RewardHost. The handler acts only when the "type" query
 * parameter equals "reward", and the "rewardType" parameter picks the ad kind, defaulting to 1.
 * RewardAdManager drives the ad through the AdCallback. Its onRewardClose feeds
 * RewardHost.onRewardClose, and its onError shows a retry toast.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deeplink

import android.net.Uri
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils

import com.bytedance.sdk.commonsdk.biz.proguard.base.RewardHost
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial.RewardAdManager
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeHandler
import com.calderia.cocoi007.R

class AdSchemeHandler(private val uri: Uri) : SchemeHandler {

    override fun handle(provider: Int, version: Int) {
        val activity = ActivityUtils.getTopActivity()
        // Nothing happens unless ActivityUtils.getTopActivity() yields a RewardHost, because the ad and its close result
        // are tied to that host.
        if (activity == null || activity !is RewardHost) {
            return
        }
        val rewardHost = activity as RewardHost
        // A missing "type" parameter leaves type empty, so the reward branch is skipped and no ad
        // is requested.
        var type = ""
        if (uri.queryParameterNames.contains("type")) {
            type = uri.getQueryParameter("type") ?: ""
        }
        if (type == "reward") {
            var rewardType = 1
            if (uri.queryParameterNames.contains("rewardType")) {
                // A non-numeric value such as "abc" makes toInt throw; the exception is printed
                // and rewardType keeps its default of 1.
                try {
                    rewardType = uri.getQueryParameter("rewardType")!!.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            RewardAdManager.getInstance().requestRewardAd(rewardHost.activity, rewardType, object : RewardAdManager.AdCallback {
                // onRewardResult and onShow are left empty, so only the close and error events
                // have any effect here.
                override fun onRewardResult(rewarded: Boolean) {
                }

                override fun onShow() {
                }

                override fun onRewardClose(type: Int, uuid: String, cpm: String, isVerify: Boolean, timestamp: Long) {
                    // The close result is forwarded only when ActivityUtils.isActivityAlive holds for the
                    // host activity at close time.
                    if (!ActivityUtils.isActivityAlive(rewardHost.activity)) {
                        return
                    }
                    rewardHost.onRewardClose(type, uuid, cpm, isVerify, timestamp)
                }

                // An error only shows a short toast, and rewardHost gets no close call in this
                // case.
                override fun onError(message: String) {
                    ToastUtils.showShort(R.string.ad_please_try_again)
                }
            })
        }
    }
}
