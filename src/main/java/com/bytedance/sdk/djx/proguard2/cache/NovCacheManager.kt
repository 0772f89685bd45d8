package com.bytedance.sdk.djx.proguard2.cache

import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.ev.BETokenUpdate
import com.bytedance.sdk.djx.net.api.IApiCallback
import com.bytedance.sdk.djx.proguard2.response.ApiResponse
import com.bytedance.sdk.djx.proguard2.book.BookData
import com.bytedance.sdk.djx.proguard2.api.BookRepository
import com.bytedance.sdk.djx.utils.SP
import com.bytedance.sdk.djx.utils.SPUtils
import com.bytedance.sdk.djx.utils.bus.BusEvent
import com.bytedance.sdk.djx.utils.bus.DJXBus
import com.bytedance.sdk.djx.utils.bus.IBusListener
import com.nativekv.NativeKV
import java.io.File

/**
 * NovSDK 缓存管理器 —— 负责小说书籍数据的初始批量拉取与缓存清理。
 *
 *   1. **触发初始批量拉取** —— [start] 时若 SP 中未记录 `has_req_net`，调
 *      [BookRepository.loadBooks] 拉取 50 本书并把各书章节索引作为阅读位置持久化。
 *   2. **处理清除数据时机** —— 监听 [BETokenUpdate]，清空 `nov_book_*` SP 文件后重新拉取；
 *      [clearCache] 也作为公开 API 供调用方主动清除。
 *
 * `cache_def` 中的 key：
 *   - `has_req_net` boolean  : 批量拉取是否已成功返回过
 */
object NovCacheManager {
    /** 本模块自身的 SP 文件名 */
    private const val SP_FILE_NAME = "cache_def"
    private const val KEY_HAS_REQ_NET = "has_req_net"

    private val spLazy: SPUtils by lazy { SP.novReader(SP_FILE_NAME) }

    /** 批量拉取的条数 */
    private const val PAGE_SIZE = 50

    private val busListener: IBusListener = TokenUpdateListener

    // 刷新已下载的数据，在 token 更新时触发
    private fun refresh() {
        // 1. 清理缓存（避免老账号数据残留）
        clearCache()
        // 2. 重新批量拉取
        fetchBooks()
    }

    /**
     * 启动缓存管理器：注册 token 监听 + 尚未请求过时触发批量拉取。
     */
    fun start() {
        // 放入监听者
        DJXBus.getInstance().addListener(busListener)
        // 判断是否请求过数据
        if (!spLazy.getBoolean(KEY_HAS_REQ_NET, false)) {
            // 请求 50 本书
            fetchBooks()
        }
    }

    /**
     * 清理 NovSDK 本地书籍缓存：NativeKV 根目录下无扩展名、名字以 `nov_book_` 开头的 SP 文件。
     */
    fun clearCache() {
        val dirPath = NativeKV.getRootDir() ?: return
        val files = File(dirPath).listFiles() ?: return
        for (file in files) {
            if (file.extension.isEmpty() &&
                file.name.startsWith("nov_book_")
            ) {
                SPUtils.getInstance(file.name).clear()
            }
        }
    }

    // ------------------------------------------------------------------
    // Internal
    // ------------------------------------------------------------------

    /**
     * 发起一次批量拉取：pageNum=1，pageSize=[PAGE_SIZE]。
     * 成功回调里置 `has_req_net` 并把每本书的章节索引持久化到对应 SP 文件。
     */
    private fun fetchBooks() {
        BookRepository.fetchBooks(1, PAGE_SIZE, BooksCallback())
    }

    /**
     * 批量拉取请求的回调。
     */
    private class BooksCallback : IApiCallback<ApiResponse> {
        // 拿到数据后，进行存储
        override fun onApiSuccess(response: ApiResponse?) {
            // 标记 has_req_net
            spLazy.put(KEY_HAS_REQ_NET, true)
            val books = response?.data ?: return
            for (book in books) {
                // 以该书的章节索引、第 0 页作为阅读位置保存
                ReadPositionStore(book.bookId).savePosition(book.story.index.toString(), 0)
            }
        }

        override fun onApiFailure(error: DJXError, response: ApiResponse?) {
            // 失败时不做处理
        }
    }

    /**
     * token 变化监听 —— 收到 [BETokenUpdate] 时通过 [refresh] 清除本地书籍缓存并重新拉取，
     * 其它事件忽略。
     */
    private object TokenUpdateListener : IBusListener {
        override fun onBusEvent(event: BusEvent?) {
            // 不是 token 变更事件
            if (event !is BETokenUpdate) {
                return
            }

            refresh()
        }
    }
}
