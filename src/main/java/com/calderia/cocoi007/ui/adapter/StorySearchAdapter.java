/*
 * Shows story search results: each StoryItem's NovStory fills a row with its title, description, a
 * formatted stats count and a cover image.
 */
package com.calderia.cocoi007.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.DeviceCheckUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.DensityUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.StoryItem;
import com.bytedance.sdk.nov.api.model.NovStory;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.base.BaseListAdapter;

import java.util.ArrayList;

/**
 * Each row reads its NovStory from item.story. A null there fails at getTitle before anything is
 * shown.
 */
public class StorySearchAdapter extends BaseListAdapter<StoryItem> {

    public StorySearchAdapter() {
        super(new ArrayList<>());
        // One layout, registered under view type 0, serves every result row.
        addItemType(0, R.layout.item_story_search);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, StoryItem item) {
        NovStory data = item.story;
        // Title and description are shown as returned. Only the stats count goes through
        // DeviceCheckUtils.formatHotCount before display.
        viewHolder.setText(R.id.tv_title, data.getTitle())
                .setText(R.id.tv_sub_title, data.getDesc())
                .setText(R.id.tv_hot, DeviceCheckUtils.formatHotCount(data.getStatsCount()));
        ImageView viewById = viewHolder.getView(R.id.iv_cover);
        // The same default background is used as placeholder and error image, so the cover slot
        // shows it while loading and when the load fails. CenterCrop runs before RoundedCorners,
        // so the 16dp corners are cut on the already cropped image.
        Glide.with(viewById.getContext())
                .load(data.getCoverImage())
                .error(R.drawable.story_img_default_bg)
                .placeholder(R.drawable.story_img_default_bg)
                .transform(new CenterCrop(),
                        new RoundedCorners(DensityUtil.dp2px(16.0F))
                ).into(viewById);
    }
}
