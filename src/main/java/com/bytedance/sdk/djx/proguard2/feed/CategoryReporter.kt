/*
 * Sends category analytics events, each built with EventBuilder from an event name plus key-value
 * fields and then sent at once. The methods keep no state and do not depend on each other. The two
 * story-based reports send nothing at all when the story is null.
 */
package com.bytedance.sdk.djx.proguard2.feed

import com.bytedance.sdk.djx.proguard2.report.EventBuilder
import com.bytedance.sdk.nov.api.model.NovStory

/**
 * 分类事件上报
 */
object CategoryReporter {

    /**
     * 进入分类的上报
     */
    fun reportEnterCategory(pos: String) {
        EventBuilder.create("enter_category")
            .put("pos_name", pos)
            .send()
    }

    /**
     * 分类停留时长的上报
     * @param stayTime 停留时长
     */
    fun reportStayCategory(pos: String, stayTime: Long) {
        // stayTime is sent unchanged, so the unit is whatever the caller measured.
        EventBuilder.create("stay_category")
            .put("pos_name", pos)
            .putLong("stay_time", stayTime)
            .send()
    }

    /**
     * 点击Item
     */
    fun reportClickContent(story: NovStory?, pos: String) {
        // A null story skips the whole event, so no click report is sent without a book id.
        story?.also {
            EventBuilder.create("click_content")
                .putInt("book_id", it.id)
                .put("pos_name", pos)
                .send()
        }
    }

    /**
     * 小故事展现的上报
     */
    fun reportClientShow(pos: String, duration: Long, maxDuration: Long, story: NovStory?) {
        // Duration and maxDuration are passed through as given, alongside the story's book and
        // category ids.
        story?.also {
            EventBuilder.create("client_show")
                .put("pos_name", pos)
                .putInt("book_id", it.id)
                .putInt("category_id", it.categoryId)
                .putLong("duration", duration)
                .putLong("max_duration", maxDuration)
                .send()
        }
    }
}
