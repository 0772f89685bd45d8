/*
 * Shows a row of navigation titles with a single selected index, starting at 0. Tapping the
 * selected title calls onReselect. Tapping another title asks shouldSelect and switches only when
 * it returns true, or always when there is no listener. setSelectedPosition changes the selection
 * directly without asking the listener, then rebinds all rows.
 */
package com.calderia.cocoi007.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.doudou.widget.shape.view.ShapeTextView;
import com.calderia.cocoi007.R;

public class NavigationAdapter extends BaseQuickAdapter<NavigationAdapter.NavigationItem, BaseViewHolder> {
    /**
     * Compared with each row's adapter position in convert to decide which title is highlighted.
     */
    public int selectedPosition = 0;

    public static class NavigationItem {
        public final String title;

        public NavigationItem(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    @Nullable
    public NavigationAdapter.OnNavigationListener listener;

    public interface OnNavigationListener {
        /**
         * Returning false leaves the current selection and all rows unchanged.
         */
        boolean shouldSelect(int position);

        void onReselect(int position);
    }

    /**
     * Does no range check and does not consult the listener. An out-of-range value leaves no row
     * highlighted.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setListener(@Nullable OnNavigationListener listener) {
        this.listener = listener;
    }

    public NavigationAdapter(OnNavigationListener listener) {
        super(R.layout.home_video_navigation_item);
        this.listener = listener;
    }

    private void onItemClick(BaseViewHolder holder, View view) {
        int position = holder.getBindingAdapterPosition();
        if (selectedPosition == position) {
            if (listener != null) {
                listener.onReselect(position);
            }
            return;
        }
        // With no listener, any tapped title becomes selected straight away.
        if (listener == null) {
            selectedPosition = position;
            notifyDataSetChanged();
            return;
        }
        // The listener may veto switching to another tab.
        if (listener.shouldSelect(position)) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, NavigationItem item) {
        // Reads the item by adapter position instead of using the item argument.
        NavigationItem i = getItem(holder.getBindingAdapterPosition());

        ShapeTextView textView = holder.findView(R.id.tv_home_navigation_title);
        textView.setText(i.getTitle());

        boolean isSelected = selectedPosition == holder.getBindingAdapterPosition();
        textView.setSelected(isSelected);

        // Selected titles use white and the others use white50. Both are reapplied on every bind,
        // so recycled rows match their current state.
        textView.getTextColorBuilder().selectedTextColor = ColorUtils.getColor(R.color.white);
        textView.getTextColorBuilder().textColor = ColorUtils.getColor(R.color.white50);
        textView.getTextColorBuilder().intoTextColor();

        // The tap handler reads the position at tap time through the holder.
        holder.itemView.setOnClickListener(view -> onItemClick(holder, view));
    }
}
