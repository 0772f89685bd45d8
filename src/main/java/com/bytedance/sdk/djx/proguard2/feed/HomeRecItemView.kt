/*
 * Binds a NovStory into the recommendation row with a cover image. It fills the title, a category
 * label that is hidden when empty, a one-based rank badge whose background depends on position,
 * and a 66×89 dp cover with a default placeholder. The status view is always hidden.
 */
package com.bytedance.sdk.djx.proguard2.feed

import android.text.TextUtils

import com.bytedance.sdk.djx.core.business.view.rv.base.BaseViewHolder
import com.bytedance.sdk.djx.core.business.view.rv.base.IMultiItemView
import com.bytedance.sdk.djx.utils.UIUtil
import com.bytedance.sdk.nov.api.model.NovStory
import com.bytedance.sdk.nov.novsdk_core.R

class HomeRecItemView : IMultiItemView() {
    override fun getItemViewLayoutId(): Any {
        return R.layout.nov_home_item_recommend
    }

    override fun isForViewType(item: Any?, position: Int): Boolean {
        return false
    }

    override fun bindViewHolder(holder: BaseViewHolder?, item: Any?, position: Int) {
        // A null or non-NovStory item gives null here, so nothing below runs and no view in the
        // row is touched.
        val story = item as? NovStory
        story?.run {
            holder?.setText(R.id.nov_item_home_rec_title, title)
            holder?.setText(R.id.nov_item_home_rec_category, categoryName)
            holder?.setVisible(R.id.nov_item_home_rec_status, false)
            // Rank is shown one-based: position 0 shows "1" and position 9 shows "10".
            holder?.setText(R.id.nov_item_home_rec_rank, (position + 1).toString())
            holder?.setBackgroundRes(R.id.nov_item_home_rec_rank, rankBackground(position))
            if (TextUtils.isEmpty(categoryName)) {
                holder?.setVisible(R.id.nov_item_home_rec_category, false)
            } else {
                holder?.setVisible(R.id.nov_item_home_rec_category, true)
            }
            holder?.setImageUrl(
                R.id.nov_item_home_rec_cover,
                coverImage,
                UIUtil.dp2px(66f),
                UIUtil.dp2px(89f),
                R.drawable.nov_img_default_bg
            )
        }
    }

    /**
     * Only positions 0, 1 and 2 get their own backgrounds. Position 3 and beyond, and any negative
     * position, share the fourth drawable.
     */
    private fun rankBackground(position: Int): Int {
        return when (position) {
            0 -> R.drawable.nov_shape_item_rec_rank_bg0
            1 -> R.drawable.nov_shape_item_rec_rank_bg1
            2 -> R.drawable.nov_shape_item_rec_rank_bg2
            else -> R.drawable.nov_shape_item_rec_rank_bg3
        }
    }
}
