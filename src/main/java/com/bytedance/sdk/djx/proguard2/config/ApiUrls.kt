package com.bytedance.sdk.djx.proguard2.config

/**
 * Endpoints of the story (mini_story) server. All requests are form POSTs to this host; the
 * system property cocoi007.storyUrl points them at another server (a local stand-in).
 */
object ApiUrls {
    private val HOST: String get() = System.getProperty("cocoi007.storyUrl", "https://stream-sdk.example")

    fun booksUrl(): String = "$HOST/novel/api/book/history/v1/"

    fun favoriteListUrl(): String = "$HOST/novel/api/book/favorite/list/v1/"

    fun rankUrl(): String = "$HOST/novel/api/book/rank/v1/"

    fun actionUrl(): String = "$HOST/novel/api/action/v1/"

    fun progressUrl(): String = "$HOST/novel/api/book/progress/v1/"

    fun favoriteUrl(): String = "$HOST/novel/api/book/favorite/v1/"

    fun categoryListUrl(): String = "$HOST/novel/api/category/list/v1/"

    fun storyUrl(): String = "$HOST/novel/api/story/v1/"

    fun chapterListUrl(): String = "$HOST/novel/api/chapter/list/v1/"

    fun chapterContentUrl(): String = "$HOST/novel/api/chapter/content/v1/"
}
