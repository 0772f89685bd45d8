/*
 * Binds a NovStory into the text-only recommendation row. It fills the title, a category label
 * hidden when empty, a content line, and a one-based rank whose background drawable and text
 * colour both depend on position. isForViewType claims every NovStory item, and anything that is
 * not a NovStory is bound as nothing.
 */
package com.bytedance.sdk.djx.proguard2.feed

import android.graphics.Color
import android.text.TextUtils

import com.bytedance.sdk.djx.core.business.view.rv.base.BaseViewHolder
import com.bytedance.sdk.djx.core.business.view.rv.base.IMultiItemView
import com.bytedance.sdk.nov.api.model.NovStory
import com.bytedance.sdk.nov.novsdk_core.R

class HomeRecNoImgItemView : IMultiItemView() {
    override fun getItemViewLayoutId(): Any {
        return R.layout.nov_home_item_recommend_no_img
    }

    override fun isForViewType(item: Any?, position: Int): Boolean {
        return item is NovStory
    }

    override fun bindViewHolder(holder: BaseViewHolder?, item: Any?, position: Int) {
        val story = item as? NovStory
        story?.run {
            holder?.setText(R.id.nov_item_home_rec_noimg_title, title)
            holder?.setText(R.id.nov_item_home_rec_noimg_category, categoryName)
            holder?.setText(
                R.id.nov_item_home_rec_noimg_content,
                if (content.isNullOrEmpty()) desc else content
            )
            holder?.setText(R.id.nov_item_home_rec_noimg_rank, (position + 1).toString())
            holder?.setBackgroundRes(R.id.nov_item_home_rec_noimg_rank, rankBackground(position))
            holder?.setTextColor(R.id.nov_item_home_rec_noimg_rank, rankColor(position))
            if (TextUtils.isEmpty(categoryName)) {
                holder?.setVisible(R.id.nov_item_home_rec_noimg_category, false)
            } else {
                holder?.setVisible(R.id.nov_item_home_rec_noimg_category, true)
            }
        }
    }

    /**
     * Only positions 0, 1 and 2 get their own badge drawables. Every later or negative position
     * shares the fourth.
     */
    private fun rankBackground(position: Int): Int {
        return when (position) {
            0 -> R.drawable.nov_ic_rec_rank_0
            1 -> R.drawable.nov_ic_rec_rank_1
            2 -> R.drawable.nov_ic_rec_rank_2
            else -> R.drawable.nov_ic_rec_rank_3
        }
    }

    /**
     * Positions 0 and 2 share one colour, position 1 has its own, and all other positions use a
     * fourth. The string is parsed again on every bind.
     */
    private fun rankColor(position: Int): Int {
        return when (position) {
            0 -> Color.parseColor("#E3583F")
            1 -> Color.parseColor("#818D98")
            2 -> Color.parseColor("#E3583F")
            else -> Color.parseColor("#4395DF")
        }
    }
}
