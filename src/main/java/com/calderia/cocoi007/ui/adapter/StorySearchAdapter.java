package com.calderia.cocoi007.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.reward.d;
import com.bytedance.sdk.commonsdk.biz.proguard.e5.e0;
import com.bytedance.sdk.commonsdk.biz.proguard.e5.l;
import com.bytedance.sdk.commonsdk.biz.proguard.util.DensityUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.k;
import com.bytedance.sdk.nov.api.model.NovStory;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.base.BaseListAdapter;

import java.util.ArrayList;

/**
 * Each row reads its NovStory from item.a. A null there fails at getTitle before anything is
 * shown.
 */
public class StorySearchAdapter extends BaseListAdapter<k> {

    public StorySearchAdapter() {
        super(new ArrayList<>());
        C1(0, R.layout.item_story_search);
    }

    @Override
    public void G(@NonNull BaseViewHolder viewHolder, k item) {
        NovStory data = item.a;
        // Title and description are shown as returned. Only the stats count goes through d.m
        // before display.
        viewHolder.setText(R.id.tv_title, data.getTitle())
                .setText(R.id.tv_sub_title, data.getDesc())
                .setText(R.id.tv_hot, d.m(data.getStatsCount()));
        ImageView viewById = viewHolder.getView(R.id.iv_cover);
        com.bytedance.sdk.commonsdk.biz.proguard.se.a.k(viewById.getContext())
                .q(data.getCoverImage())
                .x(R.drawable.story_img_default_bg)
                .x0(R.drawable.story_img_default_bg)
                .Q0(new l(),
                        new e0(DensityUtil.dp2px(16.0F))
                ).p1(viewById);
    }
}
