/*
 * Defines the presenter and view interfaces for the story feed. The presenter handles category
 * selection, refresh and story loading, and the view shows loading state and categories, and
 * either replaces its stories or appends to them.
 */
package com.bytedance.sdk.djx.proguard2.feed

import com.bytedance.sdk.djx.core.business.base.BaseContract
import com.bytedance.sdk.nov.api.model.NovCategory
import com.bytedance.sdk.nov.api.model.NovStory

interface FeedContract {

    interface Presenter : BaseContract.BasePresenter<View2> {

        /**
         * 选中分类
         */
        fun selectCategory(nowCategory: NovCategory?)

        fun refresh(action: Boolean)

        fun loadStories()
    }

    interface View2 : BaseContract.BaseView {

        fun showLoading(show: Boolean)

        fun showCategories(list: List<NovCategory>?)

        fun showStories(action: Boolean, list: List<NovStory>?)

        fun appendStories(list: List<NovStory>?)
    }
}
