/*
 * Loads data for the home recommendation screen and hands it to a FeedContract.View2: the category
 * tabs, the stories of one chosen category, and a paged general story list. Each entry point
 * checks the network first and, when offline, pushes an empty list to the view instead of calling
 * an API. refresh keeps page, hasMore and loading across calls, so pages are requested one at a
 * time and in order. setParams and setReqLog must be called before loading for the page size and
 * request logging to apply.
 */
package com.bytedance.sdk.djx.proguard2.feed

import com.bytedance.sdk.djx.core.business.base.PresenterAbstract
import com.bytedance.sdk.djx.core.log.T2WLog
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.net.api.IApiCallback
import com.bytedance.sdk.djx.utils.NetworkUtils
import com.bytedance.sdk.djx.proguard2.api.NovCategoryApi
import com.bytedance.sdk.djx.proguard2.api.NovStoryApi
import com.bytedance.sdk.djx.proguard2.api.NovStoryApi.NovStoryParams
import com.bytedance.sdk.djx.proguard2.response.ApiResponse
import com.bytedance.sdk.djx.proguard2.response.CategoryResponse
import com.bytedance.sdk.djx.proguard2.book.toStoryList
import com.bytedance.sdk.nov.api.model.NovCategory
import com.bytedance.sdk.nov.api.params.NovWidgetHomeParams

class HomeRecommendPresenter : PresenterAbstract<FeedContract.View2>(),
    FeedContract.Presenter {

    /**
     * Next page to request. It is reset to 1 by refresh(true) and advanced only after a successful
     * fetch.
     */
    private var page = 1
    private var hasMore = true
    /**
     * True while a refresh request is in flight. Overlapping refresh calls return early while it
     * is set.
     */
    private var loading = false
    private var params: NovWidgetHomeParams? = null
    private var reqLog: T2WLog? = null

    override fun loadStories() {
        if (!NetworkUtils.isActive(mView?.context)) {
            mView?.showCategories(emptyList())
            return
        }
        NovCategoryApi.fetchCategories(object : IApiCallback<CategoryResponse> {
            override fun onApiSuccess(response: CategoryResponse?) {
                val categoryList: MutableList<NovCategory> = ArrayList<NovCategory>()
                if (response != null) {
                    // Only the children of each top-level entry become tabs. The entries
                    // themselves are never added, and entries without children add nothing.
                    response.data?.forEach {
                        it.children?.takeIf { it.isNotEmpty() }?.let {
                            categoryList.addAll(it)
                        }
                    }
                }
                // The extra first tab is added even when the response was null, so a successful
                // fetch always shows at least one category.
                prependAllCategory(categoryList)
                mView?.showCategories(categoryList)
            }

            override fun onApiFailure(error: DJXError, response: CategoryResponse?) {
                mView?.showCategories(emptyList())
            }
        })
    }

    /**
     * Inserts a category carrying only a name at index 0. A null list is left alone.
     */
    private fun prependAllCategory(list: MutableList<NovCategory>?) {
        list?.apply {
            this.add(0, NovCategory().also {
                it.name = "全部"
            })
        }
    }

    fun setParams(params: NovWidgetHomeParams?) {
        this.params = params
    }

    fun setReqLog(reqLog: T2WLog) {
        this.reqLog = reqLog
    }

    override fun selectCategory(item: NovCategory?) {
        if (!NetworkUtils.isActive(mView?.context)) {
            mView?.appendStories(emptyList())
            return
        }
        // A category id of 0 or less ("全部") is left out of the request, giving all stories.
        NovStoryParams().apply {
            this.categoryId = item?.id
            // The size comes from the widget params, or 9 when params or recPageSize is null. No
            // page is set here, unlike in refresh.
            this.num = params?.recPageSize ?: 9
        }.let {
            NovStoryApi.fetchStory(it, object : IApiCallback<ApiResponse> {
                override fun onApiSuccess(response: ApiResponse?) {
                    // A null response or null data passes null to appendStories rather than an
                    // empty list.
                    mView?.appendStories(response?.data?.toStoryList())
                }

                override fun onApiFailure(error: DJXError, response: ApiResponse?) {
                    mView?.appendStories(emptyList())
                }
            })
        }
    }

    override fun refresh(clear: Boolean) {
        if (!NetworkUtils.isActive(mView?.context)) {
            mView?.showStories(clear, emptyList())
            return
        }
        // A call made while loading is dropped, even one with clear set, so a clearing refresh
        // during a load-more does nothing.
        if (loading) return
        loading = true
        // The reset happens before the hasMore check, so a clearing refresh still fetches after
        // the list ran out.
        if (clear) {
            page = 1
            hasMore = true
        }
        if (!hasMore) {
            // loading must be cleared here, or every later call would stop at the guard above.
            loading = false
            return
        }
        NovStoryParams().apply {
            this.page = this@HomeRecommendPresenter.page
            num = 10
        }.let {
            reqLog?.sendReqBegin()
            NovStoryApi.fetchStory(
                it,
                object : IApiCallback<ApiResponse> {
                    override fun onApiSuccess(response: ApiResponse?) {
                        // The page advances on every success, even when hasMore turns false. For
                        // example, after page 3 succeeds, page becomes 4.
                        page++
                        loading = false

                        // A null response or missing hasMore keeps the previous value, so paging
                        // continues.
                        hasMore = response?.hasMore ?: hasMore
                        mView?.showLoading(hasMore)
                        mView?.showStories(clear, response?.data?.toStoryList())

                        reqLog?.sendReqEnd(true, 0, "", null)
                    }

                    override fun onApiFailure(error: DJXError, response: ApiResponse?) {
                        // The page is not advanced on failure, so the next refresh requests the
                        // same page again.
                        loading = false
                        mView?.showStories(clear, emptyList())
                        reqLog?.sendReqEnd(false, error.code, error.msg, null)
                    }
                })
        }
    }
}
