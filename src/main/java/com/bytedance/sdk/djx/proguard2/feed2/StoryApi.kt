/*
 * Puts the category and story fetchers behind INovCallback. Each public method checks its
 * arguments, builds a request (NovStoryParams, or plain arguments for BookRepository) and passes a
 * nested adapter that converts the IApiCallback outcome. Invalid input is reported through onError
 * at once, and no request is made. Failures pass through unchanged, and a null callback drops
 * every outcome.
 */
package com.bytedance.sdk.djx.proguard2.feed2

import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.djx.net.api.IApiCallback
import com.bytedance.sdk.djx.proguard2.error.NovErrCode
import com.bytedance.sdk.djx.proguard2.book.toStoryList
import com.bytedance.sdk.djx.proguard2.api.BookRepository
import com.bytedance.sdk.djx.net.api.BaseRsp
import com.bytedance.sdk.djx.proguard2.api.NovCategoryApi
import com.bytedance.sdk.djx.proguard2.api.NovStoryApi
import com.bytedance.sdk.djx.proguard2.api.NovStoryApi.NovStoryParams
import com.bytedance.sdk.djx.proguard2.response.ApiResponse
import com.bytedance.sdk.djx.proguard2.response.CategoryResponse
import com.bytedance.sdk.nov.api.INovCallback
import com.bytedance.sdk.nov.api.model.NovCategory
import com.bytedance.sdk.nov.api.model.NovStory

object StoryApi {

    /**
     * Categories carry no paging data, so the second argument is null; a null response still
     * reports success with an empty list.
     */
    class CategoryCallback(private val callback: INovCallback<List<NovCategory>>?) : IApiCallback<CategoryResponse> {

        override fun onApiSuccess(data: CategoryResponse?) {
            val rsp = data
            callback?.onSuccess(rsp?.data ?: ArrayList(), null)
        }

        override fun onApiFailure(error: DJXError, data: CategoryResponse?) {
            callback?.onError(error)
        }
    }

    /**
     * Copies hasMore from the response into DJXOthers. A null response gives an empty list with
     * hasMore true, so the caller sees a success with no stories, not an error.
     */
    class SearchCallback(private val callback: INovCallback<List<NovStory>>?) : IApiCallback<ApiResponse> {

        override fun onApiSuccess(data: ApiResponse?) {
            val rsp = data
            val others = DJXOthers()
            others.hasMore = rsp?.hasMore ?: true
            callback?.onSuccess(rsp?.data?.toStoryList() ?: ArrayList(), others)
        }

        override fun onApiFailure(error: DJXError, data: ApiResponse?) {
            callback?.onError(error)
        }
    }

    /**
     * Same conversion as SearchCallback; loadStoriesByCategory uses it.
     */
    class StoryIdCallback(private val callback: INovCallback<List<NovStory>>?) : IApiCallback<ApiResponse> {

        override fun onApiSuccess(data: ApiResponse?) {
            val rsp = data
            val others = DJXOthers()
            others.hasMore = rsp?.hasMore ?: true
            callback?.onSuccess(rsp?.data?.toStoryList() ?: ArrayList(), others)
        }

        override fun onApiFailure(error: DJXError, data: ApiResponse?) {
            callback?.onError(error)
        }
    }

    /**
     * Same conversion as SearchCallback; loadStoriesByIds uses it.
     */
    class StoryIdsCallback(private val callback: INovCallback<List<NovStory>>?) : IApiCallback<ApiResponse> {

        override fun onApiSuccess(data: ApiResponse?) {
            val rsp = data
            val others = DJXOthers()
            others.hasMore = rsp?.hasMore ?: true
            callback?.onSuccess(rsp?.data?.toStoryList() ?: ArrayList(), others)
        }

        override fun onApiFailure(error: DJXError, data: ApiResponse?) {
            callback?.onError(error)
        }
    }

    /**
     * Same conversion as SearchCallback; loadStoryPage uses it.
     */
    class StoryParamsCallback(private val callback: INovCallback<List<NovStory>>?) : IApiCallback<ApiResponse> {

        override fun onApiSuccess(data: ApiResponse?) {
            val rsp = data
            val others = DJXOthers()
            others.hasMore = rsp?.hasMore ?: true
            callback?.onSuccess(rsp?.data?.toStoryList() ?: ArrayList(), others)
        }

        override fun onApiFailure(error: DJXError, data: ApiResponse?) {
            callback?.onError(error)
        }
    }

    /**
     * Same conversion as SearchCallback, fed by BookRepository.fetchBooks through loadStoryChunk.
     */
    class StoryPageCallback(private val callback: INovCallback<List<NovStory>>?) : IApiCallback<ApiResponse> {

        override fun onApiSuccess(data: ApiResponse?) {
            val rsp = data
            val others = DJXOthers()
            others.hasMore = rsp?.hasMore ?: true
            callback?.onSuccess(rsp?.data?.toStoryList() ?: ArrayList(), others)
        }

        override fun onApiFailure(error: DJXError, data: ApiResponse?) {
            callback?.onError(error)
        }
    }

    /**
     * Same conversion as SearchCallback, fed by BookRepository.fetchFavorites through
     * loadStoryBatch.
     */
    class StoryListCallback(private val callback: INovCallback<List<NovStory>>?) : IApiCallback<ApiResponse> {

        override fun onApiSuccess(data: ApiResponse?) {
            val rsp = data
            val others = DJXOthers()
            others.hasMore = rsp?.hasMore ?: true
            callback?.onSuccess(rsp?.data?.toStoryList() ?: ArrayList(), others)
        }

        override fun onApiFailure(error: DJXError, data: ApiResponse?) {
            callback?.onError(error)
        }
    }

    /**
     * Reports true on every success, whatever the body holds, so clearing a flag also yields true.
     */
    class FlagCallback(private val callback: INovCallback<Boolean>?) : IApiCallback<BaseRsp> {

        override fun onApiSuccess(data: BaseRsp?) {
            callback?.onSuccess(true, null)
        }

        override fun onApiFailure(error: DJXError, data: BaseRsp?) {
            callback?.onError(error)
        }
    }

    fun getCategories(callback: INovCallback<List<NovCategory>>?) {
        NovCategoryApi.fetchCategories(CategoryCallback(callback))
    }

    fun searchStories(
        keyword: String?,
        fuzzy: Boolean,
        page: Int,
        pageSize: Int,
        callback: INovCallback<List<NovStory>>?
    ) {
        // Null and zero-length keywords fail with SEARCH_QUERY_EMPTY; a keyword of only spaces
        // passes and is sent.
        if (keyword.isNullOrEmpty()) {
            callback?.onError(
                DJXError.build(NovErrCode.SEARCH_QUERY_EMPTY.code, NovErrCode.SEARCH_QUERY_EMPTY.msg)
            )
            return
        }

        val params = NovStoryParams().apply {
            // Exact search fills title and fuzzy search fills wildcard, so each request sets only
            // one of the two.
            if (fuzzy.not()) {
                this.title = keyword
            } else {
                this.wildcard = keyword
            }
            this.page = page
            this.num = pageSize
        }
        NovStoryApi.fetchStory(params, SearchCallback(callback))
    }

    fun loadStoriesByCategory(
        categoryId: Int?,
        offset: Int,
        page: Int,
        pageSize: Int,
        callback: INovCallback<List<NovStory>>?
    ) {
        // Null, zero and negative IDs are rejected before any request; categoryId 0 returns
        // QEQ_STORY_PARAMS.
        if (null == categoryId || categoryId <= 0) {
            callback?.onError(
                DJXError.build(NovErrCode.QEQ_STORY_PARAMS.code, NovErrCode.QEQ_STORY_PARAMS.msg)
            )
            return
        }

        val params = NovStoryParams().apply {
            this.categoryId = categoryId
            this.page = page
            // The offset goes in the order field; loadStoriesByCategory(5, 2, 1, 20) sends
            // categoryId 5, order 2, page 1, num 20.
            this.order = offset
            this.num = pageSize
        }
        NovStoryApi.fetchStory(params, StoryIdCallback(callback))
    }

    fun loadStoriesByIds(ids: List<Int>?, page: Int, pageSize: Int, callback: INovCallback<List<NovStory>>?) {
        if (null == ids || ids.isEmpty()) {
            callback?.onError(
                DJXError.build(NovErrCode.QEQ_STORY_PARAMS2.code, NovErrCode.QEQ_STORY_PARAMS2.msg)
            )
            return
        }

        val params = NovStoryParams().apply {
            // IDs are sent as strings, in order and with duplicates kept; [12, 7] becomes ["12",
            // "7"].
            this.bookIds = ids.map { it.toString() }
            this.page = page
            this.num = pageSize
            this.order = 0
        }
        NovStoryApi.fetchStory(params, StoryIdsCallback(callback))
    }

    /**
     * Has no argument checks, and its parameter order (offset, pageSize, page) differs from
     * loadStoriesByCategory's (offset, page, pageSize).
     */
    fun loadStoryPage(offset: Int, pageSize: Int, page: Int, callback: INovCallback<List<NovStory>>?) {
        val params = NovStoryParams().apply {
            this.page = page
            this.num = pageSize
            this.order = offset
        }
        NovStoryApi.fetchStory(params, StoryParamsCallback(callback))
    }

    /**
     * Skips NovStoryParams and hands startIndex and count to BookRepository.fetchBooks unchecked.
     */
    fun loadStoryChunk(startIndex: Int, count: Int, callback: INovCallback<List<NovStory>>?) {
        BookRepository.fetchBooks(startIndex, count, StoryPageCallback(callback))
    }

    fun setStoryFlag(storyId: Int, value: Boolean, callback: INovCallback<Boolean>?) {
        // The ID is passed as a decimal string; 42 becomes "42".
        BookRepository.setFavorite(storyId.toString(), value, FlagCallback(callback))
    }

    fun loadStoryBatch(batchId: Int, pageSize: Int, callback: INovCallback<List<NovStory>>?) {
        // batchId and pageSize go to fetchFavorites unchecked.
        BookRepository.fetchFavorites(batchId, pageSize, StoryListCallback(callback))
    }
}
