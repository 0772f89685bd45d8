/*
 * Unwraps a list of BookData into their NovStory objects and keeps the order.
 */
package com.bytedance.sdk.djx.proguard2.book

import com.bytedance.sdk.nov.api.model.NovStory

fun List<BookData>.toStoryList(): List<NovStory> {
    return this.map { it.story }
}
