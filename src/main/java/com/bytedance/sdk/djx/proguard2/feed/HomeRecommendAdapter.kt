/*
 * Recycler adapter over a list of arbitrary items that offers two recommendation row views: one
 * with a cover image and one text-only. replaceItems swaps the whole dataset.
 */
package com.bytedance.sdk.djx.proguard2.feed

import android.content.Context

import com.bytedance.sdk.djx.core.business.view.rv.adapter.MultiItemTypeAdapter
import com.bytedance.sdk.djx.core.business.view.rv.base.IMultiItemView

class HomeRecommendAdapter(context: Context) : MultiItemTypeAdapter<Any>(context) {
    private var imageItemView: HomeRecItemView? = null
    private var noImageItemView: HomeRecNoImgItemView? = null

    fun replaceItems(data: List<Any>?) {
        // Clearing first means the adapter holds only the new data, not the old list with the new
        // one appended.
        clear()
        addAll(data)
    }

    /**
     * Both views are created once and kept in fields, so repeated calls return the same instances,
     * with the image view first.
     */
    override fun buildMultiItemViews(): List<IMultiItemView> {
        if (imageItemView == null) {
            imageItemView = HomeRecItemView()
        }
        if (noImageItemView == null) {
            noImageItemView = HomeRecNoImgItemView()
        }
        val viewList: MutableList<IMultiItemView> = ArrayList()
        imageItemView?.let {
            viewList.add(it)
        }
        noImageItemView?.let {
            viewList.add(it)
        }
        return viewList
    }
}
