/*
 * Implements the novel service by forwarding every call. Login, logout, signing and login state go
 * to EMBaseSdk.service(). Story queries and favorites go to StoryApi, and logs go to
 * EventReporter. The object keeps no state. Only the user callbacks pass through CallbackAdapter,
 * which turns IDJXCallback results into INovCallback calls. Story callbacks already have the type
 * StoryApi takes, so they pass unchanged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.nov

import com.bytedance.sdk.djx.EMBaseSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.djx.model.DJXUser
import com.bytedance.sdk.djx.proguard2.feed2.EventReporter
import com.bytedance.sdk.djx.proguard2.feed2.StoryApi

internal object NovService : com.bytedance.sdk.nov.api.INovService {
    /**
     * The callback may be null; the adapter is still passed, and it drops the result.
     */
    override fun login(params: String?, callback: com.bytedance.sdk.nov.api.INovCallback<DJXUser?>?) {
        EMBaseSdk.service().login(params, CallbackAdapter(callback))
    }

    override fun logout(callback: com.bytedance.sdk.nov.api.INovCallback<DJXUser?>?) {
        EMBaseSdk.service().logout(CallbackAdapter(callback))
    }

    /**
     * Exposes the same adapter so other code can give an INovCallback to APIs that expect
     * IDJXCallback; the result is never null.
     */
    fun wrapCallback(callback: com.bytedance.sdk.nov.api.INovCallback<DJXUser?>?): IDJXService.IDJXCallback<DJXUser?>? = CallbackAdapter(callback)

    override fun getSignString(paySecretKey: String?, nonce: String?, time: Long, otherParams: MutableMap<String, String>?): String? {
        return EMBaseSdk.service().getSignString(paySecretKey, nonce, time, otherParams)
    }

    /**
     * Favorites map to loadStoryBatch and history to loadStoryChunk, with page and total passed in
     * the same order.
     */
    override fun getStoryFavorite(page: Int, total: Int, callback: com.bytedance.sdk.nov.api.INovCallback<List<com.bytedance.sdk.nov.api.model.NovStory>>?) {
        StoryApi.loadStoryBatch(page, total, callback)
    }

    override fun getStoryHistory(page: Int, total: Int, callback: com.bytedance.sdk.nov.api.INovCallback<List<com.bytedance.sdk.nov.api.model.NovStory>>?) {
        StoryApi.loadStoryChunk(page, total, callback)
    }

    override fun isLogin(): Boolean {
        return EMBaseSdk.service().isLogin
    }

    override fun requestCategoryList(callback: com.bytedance.sdk.nov.api.INovCallback<List<com.bytedance.sdk.nov.api.model.NovCategory>>?) {
        StoryApi.getCategories(callback)
    }

    override fun requestStoryByCategory(id: Int?, order: Int, page: Int, total: Int, callback: com.bytedance.sdk.nov.api.INovCallback<List<com.bytedance.sdk.nov.api.model.NovStory>>?) {
        StoryApi.loadStoriesByCategory(id, order, page, total, callback)
    }

    override fun requestStoryByIds(ids: List<Int>?, page: Int, total: Int, callback: com.bytedance.sdk.nov.api.INovCallback<List<com.bytedance.sdk.nov.api.model.NovStory>>?) {
        StoryApi.loadStoriesByIds(ids, page, total, callback)
    }

    /**
     * This method takes total before page and passes them in that order to loadStoryPage, unlike
     * the other list methods, which take page first.
     */
    override fun requestStoryFeed(order: Int, total: Int, page: Int, callback: com.bytedance.sdk.nov.api.INovCallback<List<com.bytedance.sdk.nov.api.model.NovStory>>?) {
        StoryApi.loadStoryPage(order, total, page, callback)
    }

    override fun searchStory(query: String?, isFuzzy: Boolean, page: Int, total: Int, callback: com.bytedance.sdk.nov.api.INovCallback<List<com.bytedance.sdk.nov.api.model.NovStory>>?) {
        StoryApi.searchStories(query, isFuzzy, page, total, callback)
    }

    /**
     * Favorite and cancel share one StoryApi call, differing only in the flag, true to add and
     * false to remove.
     */
    override fun storyFavorite(id: Int, callback: com.bytedance.sdk.nov.api.INovCallback<Boolean>?) {
        StoryApi.setStoryFlag(id, true, callback)
    }

    override fun storyFavoriteCancel(id: Int, callback: com.bytedance.sdk.nov.api.INovCallback<Boolean>?) {
        StoryApi.setStoryFlag(id, false, callback)
    }

    override fun uploadStoryLog(novLog: com.bytedance.sdk.nov.api.model.NovLog) {
        EventReporter.report(novLog)
    }

    /**
     * Wraps a nullable INovCallback as an IDJXCallback, relaying success with user and extras and
     * relaying errors unchanged.
     */
    class CallbackAdapter(
        private val callback: com.bytedance.sdk.nov.api.INovCallback<DJXUser?>?
    ) : IDJXService.IDJXCallback<DJXUser?> {

        override fun onSuccess(o: DJXUser?, others: DJXOthers?) {
            notifySuccess(o, others)
        }

        /**
         * Safe call: with a null wrapped callback, success is ignored without error.
         */
        fun notifySuccess(user: DJXUser?, others: DJXOthers?) {
            callback?.onSuccess(user, others)
        }

        override fun onError(error: DJXError) {
            callback?.onError(error)
        }
    }
}
