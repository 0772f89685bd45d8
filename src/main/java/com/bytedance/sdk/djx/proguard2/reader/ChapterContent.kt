/*
 * Holds one chapter's text together with its book id, position index and reading progress, as read
 * from a JSON object.
 */
package com.bytedance.sdk.djx.proguard2.reader

import com.bytedance.sdk.djx.utils.JSON
import org.json.JSONObject

data class ChapterContent(
    val bookId: String,
    val index: Int,
    val content: String,
    val progress: Int,
) {
    companion object {

        /**
         * A null object yields null; otherwise every field is read through the JSON helpers,
         * whatever they return for a missing key.
         */
        fun parse(json: JSONObject?): ChapterContent? {
            if (json == null) {
                return null
            }
            return ChapterContent(
                bookId = JSON.getString(json, "book_id"),
                index = JSON.getInt(json, "index"),
                content = JSON.getString(json, "content"),
                progress = JSON.getInt(json, "progress")
            )
        }
    }
}
