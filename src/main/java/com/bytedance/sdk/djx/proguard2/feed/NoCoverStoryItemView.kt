/*
 * Renders a feed entry for a story without a cover image, showing its title, category and text in
 * place of a picture. It matches exactly the stories the cover view rejects. It reserves a box the
 * same size as a cover so both kinds of entry line up. After binding, it posts a task that sets
 * the text view's maximum lines.
 */
package com.bytedance.sdk.djx.proguard2.feed

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.bytedance.sdk.djx.core.business.view.rv.base.BaseViewHolder
import com.bytedance.sdk.djx.core.business.view.rv.base.IMultiItemView
import com.bytedance.sdk.djx.proguard2.text.TextLineHelper
import com.bytedance.sdk.nov.api.model.NovStory
import com.bytedance.sdk.nov.novsdk_core.R

/**
 * 无封面的小故事列表项
 */
class NoCoverStoryItemView : IMultiItemView() {

    override fun getItemViewLayoutId(): Any {
        return R.layout.nov_home_item_feed_noimg
    }

    override fun isForViewType(item: Any?, position: Int): Boolean {
        return (item is NovStory) && !item.hasCoverImage()
    }

    override fun bindViewHolder(holder: BaseViewHolder?, item: Any?, position: Int) {
        val story = item as? NovStory ?: return
        holder?.setText(R.id.nov_item_home_feed_noimg_title, story.title)
        holder?.setText(R.id.nov_item_home_feed_noimg_category, story.categoryName)
        // Falls back to the description when the content is null or empty.
        val desc = if (story.content.isNullOrEmpty()) story.desc else story.content
        holder?.setText(R.id.nov_item_home_feed_noimg_content, desc)
        (holder?.getView(R.id.nov_item_home_feed_noimg_content) as TextView?)?.also { tv ->
            tv.post(MaxLinesRunnable(tv))
        }

        // Visibility is set both ways on every bind, so a reused holder does not keep an earlier
        // story's state.
        if (TextUtils.isEmpty(story.categoryName)) {
            holder?.setVisible(R.id.nov_item_home_feed_noimg_category, false)
        } else {
            holder?.setVisible(R.id.nov_item_home_feed_noimg_category, true)
        }

        // 设置封面占位空间大小
        val size = CoverStoryItemView.getCoverSize()
        // The placeholder box takes the cover cell size, so entries without a cover keep the same
        // footprint as entries with one.
        val coverView: View? = holder?.getView(R.id.nov_item_home_feed_noimg_box)
        coverView?.also {
            val params = it.layoutParams
            params?.also { p ->
                p.width = size[0]
                p.height = size[1]
                it.layoutParams = p
            }
        }
    }

    /**
     * 文本行数设置异步任务
     */
    private class MaxLinesRunnable(val view: TextView) : Runnable {

        /**
         * This runs later from the view's queue rather than during binding, then applies the line
         * count that TextLineHelper computes for this view.
         */
        override fun run() {
            val lines = TextLineHelper.calculateMaxLines(view)
            view.maxLines = lines
        }
    }
}
