/*
 * Turns the raw string reply of a network call into a BookDetailRsp for an optional IApiCallback.
 * The body is built into JSON, then parsed as BookDetailRsp, and the result goes to onApiSuccess
 * or onApiFailure. Network errors, a null JSON object and thrown exceptions each end in
 * onApiFailure with a null response. Every call on apiCallback is skipped when it is null.
 */
package com.bytedance.sdk.djx.proguard2.api

import android.text.TextUtils
import com.bytedance.sdk.djx.net.api.ErrCode
import com.bytedance.sdk.djx.net.api.IApiCallback
import com.bytedance.sdk.djx.net.cb.NetCallback
import com.bytedance.sdk.djx.net.req.NetBuilder
import com.bytedance.sdk.djx.net.req.NetResponse
import com.bytedance.sdk.djx.proguard2.response.BookDetailRsp
import com.bytedance.sdk.djx.utils.JSON
import com.bytedance.sdk.djx.utils.LG
import com.bytedance.sdk.djx.utils.NetUtils

/**
 * Story收藏回调适配器
 *
 * 将Net回调转换为IApiCallback回调
 */
class StoryFavoriteCallback(
    private val apiCallback: IApiCallback<BookDetailRsp>?
) : NetCallback<String>() {

    override fun onNetSuccess(
        builder: NetBuilder<out NetBuilder<*>>?,
        resp: NetResponse<String>?
    ) {
        try {
            val jsonObject = JSON.build(resp?.data)
            // When JSON.build yields null, the failure is reported with code -3, and the return
            // stops parsing from running on null.
            if (jsonObject == null) {
                val code = -3
                LG.w("NovActionApi", "postStoryFavorite error: code = $code, msg = ${ErrCode.msg(code)}")
                apiCallback?.onApiFailure(
                    BookRepository.buildError(code, builder, ErrCode.msg(code)),
                    null
                )
                return
            }

            val rsp = BookDetailRsp.parse(jsonObject)
            // A response that is not ok is still passed as rsp so the callee can read its code and
            // message. The error carries the request id injected from the response headers.
            if (rsp.isOk) {
                apiCallback?.onApiSuccess(rsp)
            } else {
                val code = rsp.code
                val msg = if (TextUtils.isEmpty(rsp.msg)) ErrCode.msg(code) else rsp.msg
                val error = rsp.toDJXError().apply {
                    NetUtils.injectReqId(this, builder?.mResponseHeaders)
                }
                apiCallback?.onApiFailure(error, rsp)
            }
        } catch (t: Throwable) {
            // Any Throwable is caught here, including one thrown by the callee's onApiSuccess, so
            // that case also ends in onApiFailure with code -3.
            LG.e("NovActionApi", "callback error", t)
            apiCallback?.onApiFailure(
                BookRepository.buildError(-3, builder, ErrCode.msg(-3)),
                null
            )
        }
    }

    override fun onNetError(
        builder: NetBuilder<out NetBuilder<*>>?,
        code: Int,
        msg: String?,
        tr: Throwable?
    ) {
        // Transport failures keep the network layer's own code and message.
        apiCallback?.onApiFailure(BookRepository.buildError(code, builder, msg), null)
    }
}
