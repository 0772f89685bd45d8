/*
 * Binds each InviteRecord to an item_my_invite row: a circular avatar loaded through GlideHelper,
 * the user's name, a reward line in yuan and a status chip. A record counts as completed only when
 * isGetReward is 1 and rewardGold is positive. That test controls the reward line's visibility and
 * the chip's text and colour.
 */
package com.calderia.cocoi007.ui.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.bytedance.sdk.commonsdk.biz.proguard.glide.GlideHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.InviteRecord;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.doudou.widget.shape.view.ShapeTextView;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.base.BaseListAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MyInviteAdapter extends BaseListAdapter<InviteRecord> {

    public MyInviteAdapter() {
        super(new ArrayList<>());
        addItemType(0, R.layout.item_my_invite);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, InviteRecord item) {
        AppCompatImageView ivAvatar = holder.getView(R.id.iv_avatar);
        // The default header image is used both while the avatar loads and when the load fails.
        GlideHelper.getAppManager(ivAvatar.getContext())
                .load(item.userAvatar)
                .circleCrop()
                .placeholder(R.drawable.ic_default_header)
                .error(R.drawable.ic_default_header)
                .into(ivAvatar);
        // For example, isGetReward 1 with rewardGold 0 is still treated as not completed.
        boolean isCompleted = item.isGetReward == 1 && item.rewardGold > 0;
        String priceText = new StringBuilder("已帮我赚")
                .append(formatReward(item.rewardGold))
                .append("元").toString();
        // The reward text is set even when it is hidden, so a recycled row never shows stale text
        // once it becomes visible.
        holder.setText(R.id.tv_name, item.userName)
                .setText(R.id.tv_price, priceText)
                .setGone(R.id.tv_price, !isCompleted);

        ShapeTextView textView = holder.getView(R.id.tv_status);
        textView.setText(isCompleted ? "已完成" : "未完成");
        // The fill colour depends on the completed state and is applied by calling intoBackground
        // after it.
        textView.getShapeDrawableBuilder().setSolidColor(
                ivAvatar.getContext().getResources().getColor(isCompleted ? R.color.color_fe3665 : R.color.color_a1aab3));
        textView.getShapeDrawableBuilder().intoBackground();
    }

    /**
     * Zero and negative amounts return "0.0" without formatting. Otherwise the value is divided by
     * 10000 and rounded to one decimal; for example, 25000 gives "2.5" and 1234 gives "0.1".
     */
    public String formatReward(int gold) {
        if (gold <= 0) {
            return "0.0";
        }
        float value = gold / 10000F;
        return new DecimalFormat("#0.0").format(value);
    }
}
