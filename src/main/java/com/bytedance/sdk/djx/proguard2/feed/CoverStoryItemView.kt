/*
 * Renders a feed entry for a story that has a cover image and sizes that cover so two columns fit
 * the screen width. The adapter calls isForViewType to choose this view over the no-cover variant,
 * then bindViewHolder fills the title, description, category and cover. The size helper in the
 * companion object is shared with the no-cover view, so both kinds of entry take the same cell
 * size.
 */
package com.bytedance.sdk.djx.proguard2.feed

import android.text.TextUtils
import com.bytedance.sdk.djx.core.business.view.DJXRoundImageView
import com.bytedance.sdk.djx.core.business.view.rv.base.BaseViewHolder
import com.bytedance.sdk.djx.core.business.view.rv.base.IMultiItemView
import com.bytedance.sdk.djx.model.SourceMode
import com.bytedance.sdk.djx.utils.InnerManager
import com.bytedance.sdk.djx.utils.UIUtil
import com.bytedance.sdk.nov.api.model.NovStory
import com.bytedance.sdk.nov.novsdk_core.R

/**
 * 小故事封面列表
 */
class CoverStoryItemView : IMultiItemView() {

    override fun getItemViewLayoutId(): Any {
        return R.layout.nov_home_item_feed
    }

    override fun isForViewType(item: Any?, position: Int): Boolean {
        // Together with the negated check in NoCoverStoryItemView, this sends each NovStory to
        // exactly one of the two item views.
        return (item is NovStory) && item.hasCoverImage()
    }

    override fun bindViewHolder(holder: BaseViewHolder?, item: Any?, position: Int) {
        val story = item as? NovStory ?: return
        holder?.setText(R.id.nov_item_home_feed_title, story.title)
        holder?.setText(R.id.nov_item_home_feed_desc, story.desc)
        holder?.setText(R.id.nov_item_home_feed_category, story.categoryName)
        // The status label is hidden on every bind, so a recycled holder never keeps it visible.
        holder?.setVisible(R.id.nov_item_home_feed_status, false)

        // A null or empty category name hides the label rather than showing an empty tag, and
        // every bind sets visibility explicitly because holders are reused.
        if (TextUtils.isEmpty(story.categoryName)) {
            holder?.setVisible(R.id.nov_item_home_feed_category, false)
        } else {
            holder?.setVisible(R.id.nov_item_home_feed_category, true)
        }

        val size = getCoverSize()
        // If the cover view is missing, the resize step below is skipped, but the image request
        // still runs.
        val coverView = holder?.getView(R.id.nov_item_home_feed_cover) as DJXRoundImageView?
        coverView?.also {
            val params = it.layoutParams
            params?.also { p ->
                p.width = size[0]
                p.height = size[1]
                it.layoutParams = p
            }
        }

        // The image is requested at the same width and height just applied to the layout, with a
        // default background as placeholder.
        holder?.setImageUrl(
            R.id.nov_item_home_feed_cover,
            story.coverImage,
            size[0],
            size[1],
            R.drawable.nov_img_default_bg,
            position,
            SourceMode.MINI_STORY
        )
    }

    companion object CoverSizeHelper {
        fun getCoverSize(): Array<Int> {
            // Worked example: with a 1080 px screen and 48 dp equal to 144 px, the usable width is
            // 936, each cell is 468 wide, and 468 × 220 / 164 truncates to 627 high. Multiplying
            // before dividing keeps integer rounding to a single step.
            val screenWidth = UIUtil.getScreenWidth(InnerManager.getContext())
            // 可用宽度
            val width = screenWidth - UIUtil.dp2px(48F)
            // 单列宽度
            val contentCellWidth = width / 2
            // 单列高度，宽高比164 : 220
            val contentCellHeight = contentCellWidth * 220 / 164
            return arrayOf(contentCellWidth, contentCellHeight)
        }
    }
}
