/*
 * Picks the first comment channel whose store is installed, launches its comment page and reports
 * the outcome through the optional callback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.market

import android.content.Context
import android.text.TextUtils
import kotlin.jvm.JvmStatic

object MarketCommentSupport {

    /**
     * List order is the priority: HeytapChannel is checked before OppoChannel, then VivoChannel.
     */
    private val channels = ArrayList<MarketChannel>()
        .apply {
            add(HeytapChannel())
            add(OppoChannel())
            add(VivoChannel())
        }

    private const val TAG = "MarketCommentSupport"

    /**
     * 启动应用市场 评论页
     *
     * @param context     活动上下文
     * @param packageName 目标包名
     * @param callback    结果回调
     */
    @JvmStatic
    fun launch(context: Context, packageName: String, callback: MarketCallback?) {
        val channel = channels.find { it.isInstalled(context) }
        if (channel == null) {
            callback?.onFailure()
        } else {
            val ok = try {
                channel.launchComment(context, packageName)
            } catch (e: Exception) {
                ""
            }
            // An exception or an empty name counts as failure; any other string is passed to
            // onSuccess as the market name.
            if (TextUtils.isEmpty(ok)) {
                callback?.onFailure()
            } else {
                callback?.onSuccess(ok)
            }
        }
    }


}
