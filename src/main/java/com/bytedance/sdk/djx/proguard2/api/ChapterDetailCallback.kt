/*
 * Adapts an IApiCallback for chapter details onto an RxJava SingleObserver. The API success and
 * failure hooks delegate to onChapterSuccess and onChapterFailure, which end the single with the
 * ChapterContent or with a Throwable.
 */
package com.bytedance.sdk.djx.proguard2.api

import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.net.api.ErrCode
import com.bytedance.sdk.djx.net.api.IApiCallback
import io.reactivex.SingleObserver
import com.bytedance.sdk.djx.proguard2.reader.ChapterContent
import com.bytedance.sdk.djx.proguard2.response.ChapterDetailRsp

/**
 * 章节详情回调适配器
 *
 * 将IApiCallback回调转换为ResultObserver回调
 */
class ChapterDetailCallback(
    private val observer: SingleObserver<in ChapterContent>
) : IApiCallback<ChapterDetailRsp> {

    /**
     * 处理章节详情成功回调
     */
    fun onChapterSuccess(rsp: ChapterDetailRsp?) {
        val data = rsp?.data
        // A null response and a response whose data is null both become an error built from
        // ErrCode.msg(-3), so the observer never receives null content.
        if (null != data) {
            observer.onSuccess(data)
        } else {
            observer.onError(Throwable(ErrCode.msg(-3)))
        }
    }

    /**
     * 处理章节详情失败回调
     */
    fun onChapterFailure(error: DJXError, rsp: ChapterDetailRsp?) {
        // Only the error's message is forwarded; rsp is ignored.
        observer.onError(Throwable(error.msg))
    }

    override fun onApiFailure(error: DJXError, rsp: ChapterDetailRsp?) {
        onChapterFailure(error, rsp)
    }

    override fun onApiSuccess(rsp: ChapterDetailRsp?) {
        onChapterSuccess(rsp)
    }
}
