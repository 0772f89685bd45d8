/*
 * Adapts a list of any items and supplies the two story item views that the multi-item adapter
 * chooses between using their type checks. Each view is created once and reused if
 * buildMultiItemViews is called again.
 */
package com.bytedance.sdk.djx.proguard2.feed

import android.content.Context
import com.bytedance.sdk.djx.core.business.view.rv.adapter.MultiItemTypeAdapter
import com.bytedance.sdk.djx.core.business.view.rv.base.IMultiItemView

/**
 * 小故事列表的Adapter
 */
class FeedAdapter(context: Context) : MultiItemTypeAdapter<Any>(context) {

    private var coverItemView: CoverStoryItemView? = null
    private var noCoverItemView: NoCoverStoryItemView? = null

    override fun buildMultiItemViews(): MutableList<IMultiItemView> {
        if (coverItemView == null) {
            coverItemView = CoverStoryItemView()
        }
        if (noCoverItemView == null) {
            noCoverItemView = NoCoverStoryItemView()
        }

        // A new list is returned on each call, holding the cover view first and the no-cover view
        // second.
        val list = ArrayList<IMultiItemView>()

        coverItemView?.also { list.add(it) }
        noCoverItemView?.also { list.add(it) }

        return list
    }
}
