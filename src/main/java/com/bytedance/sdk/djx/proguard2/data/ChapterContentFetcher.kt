package com.bytedance.sdk.djx.proguard2.data

import com.bytedance.sdk.djx.proguard2.api.ChapterDetailRequest
import com.bytedance.sdk.djx.proguard2.client.ReaderClient
import com.bytedance.sdk.djx.proguard2.reader.ChapterContent

/** Fetches a chapter's content from the server, blocking the calling worker thread. */
class ChapterContentFetcher(readerClient: ReaderClient) : DataFetcher<String, ChapterContent> {
    private val request = ChapterDetailRequest(readerClient)

    override fun fetch(key: String): ChapterContent {
        return request.executeSync(key) ?: throw IllegalStateException("empty chapter $key")
    }
}
