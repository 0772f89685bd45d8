/*
 * Extension helpers that inspect a page's lines and turn the page into the public NovPage form or
 * a map of page details; paragraph ids are the start values of text lines.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader

import com.bytedance.sdk.djx.proguard2.ad.AdPageData
import com.bytedance.sdk.djx.proguard2.book.ChapterData
import com.bytedance.sdk.djx.proguard2.line.CustomLockerLine
import com.bytedance.sdk.djx.proguard2.page.LineText
import com.bytedance.sdk.djx.proguard2.page.PageData
import com.bytedance.sdk.djx.proguard2.page.ReaderElement
import com.bytedance.sdk.nov.api.model.NovPage

/**
 * Throws NoSuchElementException when the page holds no LineText.
 */
fun PageData.findFirstTextLine(): LineText = lineList.filterIsInstance<LineText>().first()

/**
 * distinct keeps first occurrences, so ids follow line order with repeats removed.
 */
fun List<ReaderElement>.toParaIds() = map { element ->
    when (element) {
        is LineText -> element.start.toString()
        else -> null
    }
}.filterNotNull().distinct()

/**
 * Returns true at the first text line whose start point the chapter has not unlocked; a page
 * without text lines never blocks.
 */
fun PageData.needBlock(indexData: ChapterData): Boolean {
    lineList.forEach { line ->
        if (line is LineText) {
            if (!indexData.isPointUnlocked(line.start)) {
                return true
            }
        }
    }
    return false
}

fun PageData.toPublish(): NovPage = NovPage(index, chapterId, name ?: "", lineList.toParaIds())

/**
 * A LinkedHashMap keeps the keys in insertion order; isContentPage is false only for ad pages.
 */
fun PageData.toPublishMap(): Map<String, Any> = LinkedHashMap<String, Any>().also { map ->
    map["pageCount"] = count
    map["pageInfo"] = toPublish()
    map["isContentPage"] = this !is AdPageData
}

fun PageData.hasLocker(): Boolean = lineList.filterIsInstance<CustomLockerLine>().isNotEmpty()
