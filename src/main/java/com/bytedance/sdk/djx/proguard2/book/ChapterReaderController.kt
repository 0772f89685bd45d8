/*
 * Reader controller for novel text. It blocks page turns while the current page shows a
 * CustomLockerLine, and it loads a chapter by setting it as current before jumping to it.
 */
package com.bytedance.sdk.djx.proguard2.book

import com.bytedance.sdk.djx.proguard2.layout.ReaderViewController
import com.bytedance.sdk.djx.proguard2.line.CustomLockerLine

/**
 * [class:小说正文阅读控制器]
 */
class ChapterReaderController : ReaderViewController() {

    /**
     * [description:当前页存在锁定行时，不允许翻页]
     */
    override fun canTurnPage(): Boolean {
        // A lock line on the current page vetoes the turn; otherwise the base class decides.
        if (findLockLine() != null) {
            return false
        }
        return super.canTurnPage()
    }

    /**
     * [description:查找当前页中的锁定行]
     */
    fun findLockLine(): CustomLockerLine? {
        val pageData = currentPageData
        return pageData.lineList.firstOrNull { it is CustomLockerLine } as? CustomLockerLine
    }

    /**
     * Does nothing when no page is displayed. With updatePage set and a non-null index, it
     * switches to that chapter; otherwise it reloads the displayed page's chapter. In both cases
     * loadChapter runs with reload true.
     */
    fun refreshCurrentChapter(updatePage: Boolean, index: String?) {
        val page = displayPageData
        if (page != null) {
            if (updatePage && index != null) {
                setCurrentChapter(index)
            }
            val chapterId = if (updatePage && index != null) index else page.chapterId
            loadChapter(chapterId, true)
        }
    }

    /**
     * The chapter is made current before the jump, including when the caller has already set it.
     */
    fun loadChapter(chapterId: String, reload: Boolean) {
        this.setCurrentChapter(chapterId)
        this.jumpToChapter(chapterId, reload)
    }
}
