/*
 * Answers chapter and book questions for one rendered chapter. The chapter id is the locator's
 * name, and the book name is the current title of the given book record.
 */
package com.bytedance.sdk.djx.proguard2.book

import com.bytedance.sdk.djx.proguard2.render.ChapterInfoProvider
import com.bytedance.sdk.djx.proguard2.page.BookRecord
import com.bytedance.sdk.djx.proguard2.page.PageLocator

class ChapterContentSource(
    val args: PageLocator,
    val bookData: BookRecord
) : ChapterInfoProvider {
    override fun getChapterId(): String {
        return args.name
    }

    /**
     * [description:书籍名称]
     */
    override fun getBookName(): String {
        return bookData.title
    }

}
