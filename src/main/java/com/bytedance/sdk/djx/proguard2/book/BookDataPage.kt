/*
 * Holds one BookData through BookDataHolder, typed to BookData, and adds no behaviour.
 */
package com.bytedance.sdk.djx.proguard2.book

import com.bytedance.sdk.djx.proguard2.reader.BookDataHolder

class BookDataPage(
    data: BookData
) : BookDataHolder<BookData>(data)
