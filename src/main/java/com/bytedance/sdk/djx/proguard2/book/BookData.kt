/*
 * Wraps a NovStory as a BookRecord keyed by the story id, copies the story title, and compares and
 * hashes instances only by the wrapped story. fromJson builds the story from a JSON object field
 * by field, so server records become BookData that toStoryList can later unwrap.
 */
package com.bytedance.sdk.djx.proguard2.book

import com.bytedance.sdk.djx.proguard2.page.BookRecord
import com.bytedance.sdk.djx.utils.JSON
import com.bytedance.sdk.nov.api.model.NovStory
import org.json.JSONObject

/**
 * [class:小说书籍数据]
 * [description:包装 NovStory，并按 story 实现比较函数]
 */
class BookData(
    val story: NovStory
) : BookRecord(story.id.toString()) {

    /**
     * This runs after the BookRecord constructor has received the id, so every BookData gets the
     * story title and has flagged set to true, however it was created.
     */
    init {
        this.title = story.title
        this.flagged = true
    }

    override fun toString(): String {
        return "NovBookData(story=$story)"
    }

    /**
     * Two BookData objects are equal when their stories are equal, even if title or flagged was
     * changed later. hashCode uses the same story, so hash-based collections stay consistent with
     * equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return other is BookData && this.story == other.story
    }

    override fun hashCode(): Int {
        return story.hashCode()
    }

    companion object {

        /**
         * favorite_state counts as favorited only when its string is exactly "1". progress is read
         * as a double and narrowed to Float. The arguments follow NovStory's constructor order, so
         * a key must not be moved without moving its parameter.
         */
        fun fromJson(json: JSONObject): BookData {
            return BookData(
                NovStory(
                    JSON.getInt(json, "book_id"),
                    JSON.getString(json, "title"),
                    JSON.getString(json, "desc"),
                    JSON.getString(json, "content_truncation"),
                    JSON.getString(json, "author"),
                    JSON.getString(json, "cover_image"),
                    JSON.getInt(json, "cover_type"),
                    JSON.getInt(json, "category_id"),
                    JSON.getString(json, "category_name"),
                    JSON.getInt(json, "total"),
                    JSON.getLong(json, "create_time"),
                    JSON.getInt(json, "index"),
                    JSON.getDouble(json, "progress").toFloat(),
                    JSON.getInt(json, "stats_count"),
                    JSON.getString(json, "favorite_state") == "1",
                    JSON.getString(json, "favorite_time"),
                    JSON.getLong(json, "action_time")
                ),
            )
        }
    }
}
