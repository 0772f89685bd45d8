/*
 * Keeps a reading position, a chapter index string plus a page, in one reader SP file per name;
 * NovCacheManager saves each fetched book's chapter index with page 0.
 */
package com.bytedance.sdk.djx.proguard2.cache

import com.bytedance.sdk.djx.utils.SP
import com.bytedance.sdk.djx.utils.SPUtils

/**
 * 用 `SP.novReader(name)` 持久化阅读位置，每个 name 对应一个独立 SP 文件。
 */
class ReadPositionStore(private val name: String) : ReadPosition {
    /** 懒加载，仅第一次访问创建 SP 实例 */
    private val sp: SPUtils by lazy { SP.novReader(name) }

    override fun savePosition(chapterIndex: String?, page: Int) {
        // 章节为空时不保存
        if (chapterIndex.isNullOrEmpty()) {
            // A null or empty chapter leaves both keys untouched, so the page is not written
            // either.
            return
        }
        sp.put(KEY_CHAPTER_INDEX, chapterIndex)
        sp.put(KEY_PAGE, page)
    }

    override fun getChapterIndex(): String {
        return sp.getString(KEY_CHAPTER_INDEX)
    }

    override fun getPage(): Int {
        // Yields 0 until a position has been saved.
        return sp.getInt(KEY_PAGE, 0)
    }

    public companion object ReadPositionFactory {
        private const val KEY_CHAPTER_INDEX = "chapter_index"
        private const val KEY_PAGE = "page"
    }
}
