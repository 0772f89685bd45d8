/*
 * Binds ranking rows. Each row loads the user's avatar into a center-cropped image with 4dp
 * rounded corners, then shows a name, a one-based rank number, the level and an amount with a
 * smaller suffix. The rank number and the amount share one color from getRankColor. getDisplayName
 * swaps in a fixed self label, and both methods treat the first row specially when it belongs to
 * the signed-in user. The rankType given at construction decides which amount buildGoldText shows.
 */
package com.calderia.cocoi007.ui.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bytedance.sdk.commonsdk.biz.proguard.glide.GlideHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ColorUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.DensityUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.RankUserInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task.AppInfo;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.base.BaseListAdapter;
import com.calderia.cocoi007.ui.fragment.RankListFragment;

import java.util.ArrayList;

public class RankAdapter extends BaseListAdapter<RankUserInfo> {

    /**
     * Only compared against RankListFragment.TYPE_ONE in buildGoldText; a change affects rows
     * bound afterwards.
     */
    public int rankType;

    public RankAdapter(int rankType) {
        super(new ArrayList<>());
        this.rankType = rankType;
        addItemType(0, R.layout.item_gold_rank);
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, RankUserInfo item) {
        ImageView ivAvatar = viewHolder.getView(R.id.iv_avatar);
        GlideHelper.getAppManager(ivAvatar.getContext())
                .load(item.userAvatar)
                .placeholder( R.drawable.ic_default_header)
                .error( R.drawable.ic_default_header)
                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(4.0F)))
                .into(ivAvatar);
        // item.index is zero-based, so index 0 is displayed as 1 and, outside the first row, gets
        // the first of the three podium colors.
        viewHolder.setText(R.id.tv_name, getDisplayName(viewHolder.getBindingAdapterPosition(), item.userId, item.userName))
                .setText(R.id.tv_index, (item.index + 1) + "")
                .setTextColor(R.id.tv_index, getRankColor(viewHolder.getBindingAdapterPosition(), item.userId, item.index))
                .setText(R.id.tv_question_num, "等级 " + item.level)
                .setText(R.id.tv_gold, buildGoldText(item.totalGoldNum, item.energyNum))
                .setTextColor(R.id.tv_gold, getRankColor(viewHolder.getBindingAdapterPosition(), item.userId, item.index));

    }

    public final SpannableStringBuilder buildGoldText(int totalGoldNum, int energyNum) {
        String gold;
        // TYPE_ONE (total gold) shows totalGoldNum; every other rankType shows energyNum, with the same
        // suffix argument.
        if (rankType == RankListFragment.TYPE_ONE) {
            gold = totalGoldNum + " 金币";
        } else {
            gold = energyNum + " 金币";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(gold);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.7f);
        // The span covers the last three characters, the space and the two-character suffix; for
        // 1200 the text has length 7, so characters 4 to 7 render at 70%. The clamp to 0 only
        // matters for text shorter than three characters.
        int start = gold.length() - 3;
        builder.setSpan(relativeSizeSpan, start < 0 ? 0 : start, gold.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return builder;
    }

    public final int getRankColor(int adapterPosition, String userId, int index) {
        // The first row is only checked against the signed-in user. If it belongs to someone else,
        // the index colors are skipped and the default is returned, whatever its index. Later rows
        // use index 0 to 2 for three colors; for example, a row at position 3 with index 1 gets
        // color_ff7f48.
        if (adapterPosition == 0) {
            if (AppInfo.getInstance().getUserId().equals(userId)) {
                //首行为当前用户自己
                return ColorUtils.getColor(  R.color.color_999999);
            }
        } else if (index == 0) {
            return ColorUtils.getColor( R.color.color_fd3960);
        } else if (index == 1) {
            return ColorUtils.getColor(R.color.color_ff7f48);
        } else if (index == 2) {
            return ColorUtils.getColor(R.color.color_ffac59);
        }
        return ColorUtils.getColor(R.color.color_2c2e47);
    }

    public final String getDisplayName(int adapterPosition, String userId, String userName) {
        // Only position 0 can show the self label, so the signed-in user appearing further down
        // keeps their userName.
        if (adapterPosition == 0) {
            if (AppInfo.getInstance().getUserId().equals(userId)) {
                //首行为当前用户自己
                return "我";
            }
        }
        return userName;
    }

}
