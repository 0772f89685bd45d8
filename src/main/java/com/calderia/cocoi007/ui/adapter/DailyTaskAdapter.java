/*
 * Shows daily task rows. A task counts as completed by one of two tests: if totalCount is
 * positive, the locally stored watch count from PrefKeys must reach totalCount; otherwise the
 * status flag must be 1. A completed row shows a grey "已完成" button that ignores taps. Other rows
 * show a green button that passes the task's id, route and copy to the listener. refreshItem
 * rebinds a single task row so that its counter title and button state are read again.
 */
package com.calderia.cocoi007.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RapidClickGuard;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ColorUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.MenuItem;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.doudou.widget.shape.view.ShapeTextView;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.base.BaseListAdapter;

import java.util.ArrayList;

public class DailyTaskAdapter extends BaseListAdapter<MenuItem> {
    public OnTaskClickListener listener;

    public interface OnTaskClickListener {
        void onTaskClick(int taskId, String type, String title);
    }

    public DailyTaskAdapter(OnTaskClickListener listener) {
        super(new ArrayList<>());
        this.listener = listener;
        addItemType(0, R.layout.item_task_daily);
    }

    /**
     * Nothing happens without a listener. Taps on completed tasks return before RapidClickGuard is
     * consulted. item.route fills the type argument and item.copy fills the title argument.
     */
    private void onItemClick(MenuItem item, View view) {
        if (listener != null) {
            if (isCompleted(item.id, item.status, item.totalCount)) {
                return;
            }
            if (RapidClickGuard.isRapidClick()) {
                return;
            }
            listener.onTaskClick(item.id, item.route, item.copy);
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MenuItem item) {
        // The badge is hidden when the label is empty, and nonNullText keeps a null label out of
        // setText.
        holder.setGone(R.id.tv_new, TextUtils.isEmpty(item.label))
                .setText(R.id.tv_new, nonNullText(item.label))
                .setText(R.id.tv_title, buildTitle(item.id, item.title, item.totalCount))
                .setText(R.id.tv_sub_title, item.subTitle);

        ImageView ivUnit = holder.getView(R.id.iv_unit);
        // The icon depends on isCash, but its visibility depends only on whether coinUnit is
        // empty.
        ivUnit.setImageResource(item.isCash ? R.drawable.ic_red_bag : R.drawable.ic_task_coin);
        holder.<TextView>getView(R.id.tv_unit).setText(item.coinUnit);
        ivUnit.setVisibility(TextUtils.isEmpty(item.coinUnit) ? View.GONE : View.VISIBLE);

        // Completion is recomputed from stored counts on every bind, so a rebind is enough to show
        // a new count.
        boolean isCompleted = isCompleted(item.id, item.status, item.totalCount);
        ShapeTextView button = holder.getView(R.id.btn_go);
        button.setText(isCompleted ? "已完成" : item.goText);

        // Both the normal and the pressed colour are set in each branch, because recycled rows
        // would otherwise keep the previous task's colours.
        if (isCompleted) {
            button.getShapeDrawableBuilder().setSolidColor(ColorUtils.getColor(R.color.color_d2d2d2));
            button.getShapeDrawableBuilder().solidPressedColor = ColorUtils.getColor(R.color.color_d2d2d2);
        } else {
            button.getShapeDrawableBuilder().setSolidColor(ColorUtils.getColor(R.color.color_2fa439));
            button.getShapeDrawableBuilder().solidPressedColor = ColorUtils.getColor(R.color.color_aa2fa439);
        }

        button.getShapeDrawableBuilder().intoBackground();
        button.setOnClickListener(view -> onItemClick(item, view));
        // Hides the divider under the row that is last at bind time.
        holder.setGone(R.id.line_bottom, holder.getBindingAdapterPosition() == getData().size() - 1);
    }

    /**
     * For example, title "Watch", id 3, a stored count of 2 and totalCount 5 give "Watch(2/5)". A
     * totalCount of 0 returns the title unchanged.
     */
    public final String buildTitle(int id, String title, int totalCount) {
        if (totalCount > 0) {
            return title + "(" + PrefKeys.getWatchAdCount(id) + "/" + totalCount + ")";
        }
        return title;
    }

    /**
     * Rebinds only the first row whose id matches. An unknown id does nothing.
     */
    public void refreshItem(int taskId) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).id == taskId) {
                notifyItemChanged(i);
                return;
            }
        }
    }

    public final String nonNullText(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    // Counted tasks are done once the stored count reaches the total; others use the status flag.
    public final boolean isCompleted(int taskId, int status, int totalCount) {
        // Uses >=, so a stored count above the total still counts as completed; for example, 6 of
        // 5 is done.
        if (totalCount > 0) {
            return PrefKeys.getWatchAdCount(taskId) >= totalCount;
        }
        return status == 1;
    }
}
