/*
 * Loads a book's chapter list into this ListHolder through ChapterApi and reports the outcome
 * through one callback: null on success, the API's error on failure.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader

import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.net.api.IApiCallback
import com.bytedance.sdk.djx.proguard2.api.ChapterApi
import com.bytedance.sdk.djx.proguard2.layout.ListHolder
import com.bytedance.sdk.djx.proguard2.page.IndexData
import com.bytedance.sdk.djx.proguard2.response.ChapterListRsp

/** The book's chapters (with their lock points) as fetched from the story server. */
class ChapterCatalog(private val bookId: String) : ListHolder<IndexData>() {

    fun load(callback: (DJXError?) -> Unit) {
        ChapterApi.fetchChapterList(bookId, object : IApiCallback<ChapterListRsp> {
            override fun onApiSuccess(data: ChapterListRsp?) {
                // A null response or a null list counts as empty. The old items are still cleared
                // and the holder is still reset, and the caller gets error code -3 instead of
                // null.
                val chapters = data?.data.orEmpty()
                getItems().clear()
                getItems().addAll(chapters)
                setData(getItems())
                callback(if (chapters.isEmpty()) DJXError.build(-3, "no chapters") else null)
            }

            override fun onApiFailure(error: DJXError, data: ChapterListRsp?) {
                callback(error)
            }
        })
    }
}
