package com.bytedance.sdk.djx.proguard2.feed2

import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.djx.net.api.IApiCallback
import com.bytedance.sdk.djx.proguard2.error.NovErrCode
import com.bytedance.sdk.djx.proguard2.book.toStoryList
import com.bytedance.sdk.djx.proguard2.api.BookRepository
import com.bytedance.sdk.djx.proguard2.api.NovCategoryRequest
import com.bytedance.sdk.djx.proguard2.api.StoryRequestApi
import com.bytedance.sdk.djx.proguard2.api.StoryRequestApi.StoryRequestParams
import com.bytedance.sdk.djx.proguard2.response.ApiResponse
import com.bytedance.sdk.djx.proguard2.response.CategoryResponse
import com.bytedance.sdk.nov.api.INovCallback
import com.bytedance.sdk.nov.api.model.NovCategory
import com.bytedance.sdk.nov.api.model.NovStory

object StoryApi {

    class CategoryCallback(private val callback: INovCallback<List<NovCategory>>?) : IApiCallback {

        override fun onApiSuccess(data: Any?) {
            val rsp = data as? CategoryResponse
            callback?.onSuccess(rsp?.data ?: ArrayList(), null)
        }

        override fun onApiFailure(error: DJXError, data: Any?) {
            callback?.onError(error)
        }
    }

    class SearchCallback(private val callback: INovCallback<List<NovStory>>?) : IApiCallback {

        override fun onApiSuccess(data: Any?) {
            val rsp = data as? ApiResponse
            val others = DJXOthers()
            others.hasMore = rsp?.hasMore() ?: true
            callback?.onSuccess(rsp?.data?.toStoryList() ?: ArrayList(), others)
        }

        override fun onApiFailure(error: DJXError, data: Any?) {
            callback?.onError(error)
        }
    }

    class StoryIdCallback(private val callback: INovCallback<List<NovStory>>?) : IApiCallback {

        override fun onApiSuccess(data: Any?) {
            val rsp = data as? ApiResponse
            val others = DJXOthers()
            others.hasMore = rsp?.hasMore() ?: true
            callback?.onSuccess(rsp?.data?.toStoryList() ?: ArrayList(), others)
        }

        override fun onApiFailure(error: DJXError, data: Any?) {
            callback?.onError(error)
        }
    }

    class StoryIdsCallback(private val callback: INovCallback<List<NovStory>>?) : IApiCallback {

        override fun onApiSuccess(data: Any?) {
            val rsp = data as? ApiResponse
            val others = DJXOthers()
            others.hasMore = rsp?.hasMore() ?: true
            callback?.onSuccess(rsp?.data?.toStoryList() ?: ArrayList(), others)
        }

        override fun onApiFailure(error: DJXError, data: Any?) {
            callback?.onError(error)
        }
    }

    class StoryParamsCallback(private val callback: INovCallback<List<NovStory>>?) : IApiCallback {

        override fun onApiSuccess(data: Any?) {
            val rsp = data as? ApiResponse
            val others = DJXOthers()
            others.hasMore = rsp?.hasMore() ?: true
            callback?.onSuccess(rsp?.data?.toStoryList() ?: ArrayList(), others)
        }

        override fun onApiFailure(error: DJXError, data: Any?) {
            callback?.onError(error)
        }
    }

    class StoryPageCallback(private val callback: INovCallback<List<NovStory>>?) : IApiCallback {

        override fun onApiSuccess(data: Any?) {
            val rsp = data as? ApiResponse
            val others = DJXOthers()
            others.hasMore = rsp?.hasMore() ?: true
            callback?.onSuccess(rsp?.data?.toStoryList() ?: ArrayList(), others)
        }

        override fun onApiFailure(error: DJXError, data: Any?) {
            callback?.onError(error)
        }
    }

    class StoryListCallback(private val callback: INovCallback<List<NovStory>>?) : IApiCallback {

        override fun onApiSuccess(data: Any?) {
            val rsp = data as? ApiResponse
            val others = DJXOthers()
            others.hasMore = rsp?.hasMore() ?: true
            callback?.onSuccess(rsp?.data?.toStoryList() ?: ArrayList(), others)
        }

        override fun onApiFailure(error: DJXError, data: Any?) {
            callback?.onError(error)
        }
    }

    class FlagCallback(private val callback: INovCallback<Boolean>?) : IApiCallback {

        override fun onApiSuccess(data: Any?) {
            callback?.onSuccess(true, null)
        }

        override fun onApiFailure(error: DJXError, data: Any?) {
            callback?.onError(error)
        }
    }

    fun getCategories(callback: INovCallback<List<NovCategory>>?) {
        NovCategoryRequest.request(CategoryCallback(callback))
    }

    fun searchStories(
        keyword: String?,
        fuzzy: Boolean,
        page: Int,
        pageSize: Int,
        callback: INovCallback<List<NovStory>>?
    ) {
        if (keyword.isNullOrEmpty()) {
            callback?.onError(
                DJXError.build(NovErrCode.SEARCH_QUERY_EMPTY.code, NovErrCode.SEARCH_QUERY_EMPTY.msg)
            )
            return
        }

        val params = StoryRequestParams().apply {
            if (fuzzy.not()) {
                this.setKeyword(keyword)
            } else {
                this.setSearchKeyword(keyword)
            }
            this.setPage(page)
            this.setPageSize(pageSize)
        }
        StoryRequestApi.request(params, SearchCallback(callback))
    }

    fun loadStoriesByCategory(
        categoryId: Int?,
        offset: Int,
        page: Int,
        pageSize: Int,
        callback: INovCallback<List<NovStory>>?
    ) {
        if (null == categoryId || categoryId <= 0) {
            callback?.onError(
                DJXError.build(NovErrCode.QEQ_STORY_PARAMS.code, NovErrCode.QEQ_STORY_PARAMS.msg)
            )
            return
        }

        val params = StoryRequestParams().apply {
            this.setCategoryId(categoryId)
            this.setPage(page)
            this.setOffset(offset)
            this.setPageSize(pageSize)
        }
        StoryRequestApi.request(params, StoryIdCallback(callback))
    }

    fun loadStoriesByIds(ids: List<Int>?, page: Int, pageSize: Int, callback: INovCallback<List<NovStory>>?) {
        if (null == ids || ids.isEmpty()) {
            callback?.onError(
                DJXError.build(NovErrCode.QEQ_STORY_PARAMS2.code, NovErrCode.QEQ_STORY_PARAMS2.msg)
            )
            return
        }

        val params = StoryRequestParams().apply {
            this.setIds(ids.map { it.toString() })
            this.setPage(page)
            this.setPageSize(pageSize)
            this.setOffset(0)
        }
        StoryRequestApi.request(params, StoryIdsCallback(callback))
    }

    fun loadStoryPage(offset: Int, pageSize: Int, page: Int, callback: INovCallback<List<NovStory>>?) {
        val params = StoryRequestParams().apply {
            this.setPage(page)
            this.setPageSize(pageSize)
            this.setOffset(offset)
        }
        StoryRequestApi.request(params, StoryParamsCallback(callback))
    }

    fun loadStoryChunk(startIndex: Int, count: Int, callback: INovCallback<List<NovStory>>?) {
        BookRepository.loadChunk(startIndex, count, StoryPageCallback(callback))
    }

    fun setStoryFlag(storyId: Int, value: Boolean, callback: INovCallback<Boolean>?) {
        BookRepository.setFlag(storyId.toString(), value, FlagCallback(callback))
    }

    fun loadStoryBatch(batchId: Int, pageSize: Int, callback: INovCallback<List<NovStory>>?) {
        BookRepository.loadBatch(batchId, pageSize, StoryListCallback(callback))
    }
}
