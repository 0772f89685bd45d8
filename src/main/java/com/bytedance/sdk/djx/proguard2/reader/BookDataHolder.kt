package com.bytedance.sdk.djx.proguard2.reader

/** A reader page holding one value (a book's data on its cover page). */
open class BookDataHolder<T>(val data: T)
