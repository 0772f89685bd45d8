/*
 * Builds and sends analytics events through EventBuilder for reading, chapter, ad and unlock
 * actions. Reader-based events compute a rounded-up read percentage from the catalog position and
 * the page the frame controller shows. buildReadEvent pairs that percentage with an unlock
 * percentage taken from the first chapter that still has locked points. Reports that need a
 * ReaderClient stop after a log line, without throwing, when the client, the page or the progress
 * is missing. Story-only events read ids straight from NovStory, and some skip sending when the
 * story is null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader

import com.bytedance.sdk.djx.proguard2.book.BookData
import com.bytedance.sdk.djx.proguard2.book.ChapterData
import com.bytedance.sdk.djx.proguard2.client.ReaderClient
import com.bytedance.sdk.djx.proguard2.report.EventBuilder
import com.bytedance.sdk.djx.utils.LG
import com.bytedance.sdk.nov.api.model.NovStory
import com.bytedance.sdk.nov.api.params.NovReaderConfig.NovRewardAdMode

import java.math.RoundingMode
import java.text.DecimalFormat

object ReaderEventReporter {

    /**
     * Progress is the chapter index divided by the chapter count, plus the shown page's fraction
     * of one chapter's share, times 100 and rounded up. Example: with 10 chapters, chapter index 2
     * and page index 0 of 3 pages, 0.2 + (1/3)*0.1 = 0.2333, times 100 is 23.33, which rounds up
     * to 24. An empty catalog returns 0, and the method throws when no page is displayed.
     */
    @Throws(IllegalArgumentException::class)
    fun calculateReadProgress(client: ReaderClient): Float {
        val frameController = client.frameController
        val pageData = frameController.displayPageData
            ?: throw IllegalArgumentException("pageData is null")

        val currentChapterIndex = client.catalog.indexOfKey(pageData.chapterId)
        val totalCount = client.catalog.count
        var readProgress = 0f

        if (totalCount > 0) {
            val chapterProgress: Float = currentChapterIndex.toFloat() / totalCount.toFloat()
            // The page index is zero-based, so the last page counts as a full chapter; a page
            // count of 0 adds nothing.
            val pageProgress: Float = if (pageData.count > 0) {
                (pageData.index + 1).toFloat() / pageData.count.toFloat()
            } else 0f
            val chapterWeight = 1f / totalCount.toFloat()
            // The # pattern keeps no decimals and CEILING rounds any fraction up, so callers get a
            // whole number held in a Float.
            val df = DecimalFormat("#").apply { roundingMode = RoundingMode.CEILING }
            readProgress = df.format(((chapterProgress + pageProgress * chapterWeight) * 100).toDouble()).toFloat()
        }
        return readProgress
    }

    /**
     * Returns null, so callers send nothing, when the client is null, no page is displayed or the
     * progress calculation throws; otherwise it returns the builder unsent so callers can add
     * fields.
     */
    internal fun buildReadEvent(eventName: String, source: Int, client: ReaderClient?): EventBuilder? {
        if (client != null) {
            val sourceString: String = sourceToString(source)
            val bookData = client.bookInfoProvider.bookData
            val pageData = client.frameController.displayPageData
            if (pageData == null) {
                LG.e("NovReaderLog", "$eventName, event error by page=null")
                return null
            } else {
                val readProgress: Float
                try {
                    readProgress = calculateReadProgress(client)
                } catch (e: IllegalArgumentException) {
                    LG.e("NovReaderLog", "sendReadLog argument exception: ${e.message}")
                    return null
                }

                val chapterCount: Int = client.catalog.count
                // Starts at the last chapter, so a book with no locked chapters reports 100 as
                // unlock_progress.
                var defaultReadIndex: Int = chapterCount - 1

                // Keeps the smallest catalog index among chapters that have locked points, which
                // is the first locked chapter.
                client.catalog.items.forEach { item ->
                    if (item is ChapterData && item.hasLockedPoints()) {
                        val chapterIndex: Int = client.catalog.indexOfKey(item.chapterInfo.index)
                        if (defaultReadIndex > chapterIndex) {
                            defaultReadIndex = chapterIndex
                        }
                    }
                }

                val unlockProgress: Int
                if (chapterCount > 0) {
                    // Counts chapters up to and including the first locked one: with 10 chapters
                    // and index 3 locked, (4/10)*100 = 40, truncated by toInt.
                    unlockProgress = (((defaultReadIndex + 1).toFloat() / chapterCount) * 100).toInt()
                } else {
                    unlockProgress = 0
                }

                return EventBuilder.create(eventName)
                    .put("enter_from", sourceString)
                    .put("book_id", bookData.bookId)
                    .put("chapter_id", pageData.chapterId)
                    .putInt("free_progress", readProgress.toInt())
                    .putInt("unlock_progress", unlockProgress)
            }
        } else {
            return null
        }
    }

    fun NovRewardAdMode.toNovString() = when (this) {
        NovRewardAdMode.MODE_SDK -> "sdk"
        NovRewardAdMode.MODE_CUSTOM -> "custom"
    }

    /**
     * Any source other than 1 or 2 is reported as unknown.
     */
    fun sourceToString(source: Int): String = when (source) {
        1 -> "homepage"
        2 -> "recommendpage"
        else -> "unknown"
    }

    fun reportStoryRead(source: Int, client: ReaderClient?) {
        buildReadEvent("story_read", source, client)?.send()
    }

    fun reportStoryOver(source: Int, client: ReaderClient?, readTime: Long) {
        // stay_time is added only when the base event was built; otherwise nothing is sent.
        buildReadEvent("story_over", source, client)?.putLong("stay_time", readTime)?.send()
    }

    /**
     * Always sends, unlike story_read: a null client or page gives chapter id 0, and a null story
     * gives book id 0.
     */
    fun reportStoryPlayerActive(story: NovStory?, source: Int, client: ReaderClient?) {
        val sourceString = sourceToString(source)
        val chapterId = client?.frameController?.displayPageData?.chapterId ?: "0"
        EventBuilder.create("storyplayer_active")
            .putLong("book_id", (story?.id ?: 0).toLong())
            .put("chapter_id", chapterId)
            .put("enter_from", sourceString)
            .send()
    }

    fun reportChapterRead(story: NovStory?, source: Int, currentChapterId: String) {
        val sourceString: String = sourceToString(source)
        EventBuilder.create("chapter_read")
            .putLong("book_id", (story?.id ?: 0).toLong())
            .put("chapter_id", currentChapterId)
            .put("enter_from", sourceString)
            .send()
    }

    /**
     * Nothing is sent for a null story.
     */
    fun reportExternalAdCheck(story: NovStory?, className: String, adPercent: Int) {
        story?.run {
            EventBuilder.create("t_external_ad_check")
                .putLong("book_id", id.toLong())
                .putLong("category_id", categoryId.toLong())
                .put("class_name", className)
                .putInt("visibility_rate", adPercent)
                .send()
        }
    }

    fun reportExternalAdShow(story: NovStory?, cpm: String) {
        story?.run {
            EventBuilder.create("t_external_ad_show")
                .putLong("book_id", id.toLong())
                .putLong("category_id", categoryId.toLong())
                .put("cpm", cpm)
                .send()
        }
    }

    /**
     * Sends only for a non-null story with a positive duration, so zero or negative durations are
     * dropped.
     */
    fun reportExternalAdComplete(story: NovStory?, duration: Long) {
        if (story != null && duration > 0L) {
            EventBuilder.create("t_external_ad_complete")
                .putLong("book_id", story.id.toLong())
                .putLong("category_id", story.categoryId.toLong())
                .putLong("action_duration", duration)
                .send()
        }
    }

    /**
     * ad_type is included only when a mode is given.
     */
    fun reportUnlockBegin(story: NovStory, mode: NovRewardAdMode?) {
        EventBuilder.create("t_unlock_begin")
            .putLong("book_id", story.id.toLong())
            .putLong("category_id", story.categoryId.toLong())
            .apply {
                mode?.let {
                    put("ad_type", it.toNovString())
                }
            }
            .send()
    }

    /**
     * success is sent as 1 or 0, and duration is put as a string rather than a long.
     */
    fun reportUnlockEnd(result: Boolean, story: NovStory, duration: Long, mode: NovRewardAdMode?) {
        EventBuilder.create("t_unlock_end")
            .putLong("book_id", story.id.toLong())
            .putLong("category_id", story.categoryId.toLong())
            .putInt("success", if (result) 1 else 0)
            .put("duration", "$duration")
            .apply {
                mode?.let {
                    put("ad_type", it.toNovString())
                }
            }
            .send()
    }

    /**
     * Returns without sending when the book data is not a BookData, has no story, or the progress
     * cannot be computed; percent is the rounded-up progress converted to an Int.
     */
    fun reportCustomLock(source: Int, client: ReaderClient) {
        val bookInfo = client.bookInfoProvider.bookData as? BookData ?: return
        val story = bookInfo.story ?: return
        val sourceString: String = sourceToString(source)
        val readProgress: Float = try {
            calculateReadProgress(client)
        } catch (e: IllegalArgumentException) {
            LG.e("NovReaderLog", "sendCustomLock argument exception: ${e.message}")
            return
        }
        EventBuilder.create("custom_lock")
            .putLong("book_id", story.id.toLong())
            .putLong("category_id", story.categoryId.toLong())
            .put("enter_from", sourceString)
            .putInt("percent", readProgress.toInt())
            .send()
    }
}
