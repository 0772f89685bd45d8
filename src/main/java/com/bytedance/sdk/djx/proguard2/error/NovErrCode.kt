package com.bytedance.sdk.djx.proguard2.error

/** Errors the story API reports itself, before any request is sent. */
enum class NovErrCode(val code: Int, val msg: String) {
    SEARCH_QUERY_EMPTY(-1001, "search query is empty"),
    QEQ_STORY_PARAMS(-1002, "category id must be greater than 0"),
    QEQ_STORY_PARAMS2(-1003, "story id list is empty")
}
