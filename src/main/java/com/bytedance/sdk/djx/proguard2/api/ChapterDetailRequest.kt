/*
 * Fetches one chapter's content through ChapterApi for the reader's book and hands the result to a
 * SingleObserver via ChapterDetailCallback.
 */
package com.bytedance.sdk.djx.proguard2.api

import com.bytedance.sdk.djx.proguard2.client.ReaderClient
import io.reactivex.SingleObserver
import com.bytedance.sdk.djx.proguard2.reader.ChapterContent

/**
 * 章节详情请求
 *
 * 用于获取章节内容
 */
class ChapterDetailRequest(readerClient: ReaderClient) :
    BaseRequest<String, ChapterContent>() {

    companion object {
        private const val TAG = "RequestChapterDetailInfo"
    }

    /**
     * Read once at construction, so the request stays bound to the book that was current then.
     */
    private val bookId = readerClient.bookInfoProvider.bookData.bookId

    override fun getTag(): String = TAG

    override fun request(chapterId: String, observer: SingleObserver<in ChapterContent>) {
        // The String key is converted with toInt, which throws NumberFormatException for text such
        // as "12a" before any call is made.
        ChapterApi.fetchChapterContent(
            bookId,
            chapterId.toInt(),
            ChapterDetailCallback(observer)
        )
    }
}
