/*
 * Adapts a list of tab titles into selectable tabs, laid out either as a vertical grid with one
 * column per title or as a horizontal list. Every row uses one holder style, design or sliding,
 * chosen at construction. Both styles bind against the shared selectedIndex to set the title's
 * selected state and the indicator line. Clicks arrive in onItemClick, which may ask an
 * OnTabListener whether the selection may move before rebinding. TabDataObserver, registered in
 * the constructor, rebuilds the grid's layout manager when the item count changes and shifts
 * selectedIndex when rows are removed.
 */
package com.calderia.cocoi007.ui.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.doudou.base.BaseAdapter;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.base.BaseAppAdapter;

public final class TabAdapter extends BaseAppAdapter<String> implements BaseAdapter.OnItemClickListener {

    public static final int TYPE_DESIGN = 1;//--- 设计稿 ---//
    public static final int TYPE_SLIDING = 2;//--- 滑动稿 ---//

    /**
     * Returning true lets the click move selectedIndex and rebind the rows; returning false leaves
     * the selection as it was.
     */
    public interface OnTabListener {
        /**
         * 按下 Tab 选项回调
         *
         * @param recyclerView      Tab RecyclerView
         * @param position          点击的索引下标
         */
        boolean onTabSelected(RecyclerView recyclerView, int position);
    }

    /**
     * Returned for every position; a value other than TYPE_DESIGN or TYPE_SLIDING makes
     * onCreateViewHolder throw.
     */
    public final int viewType;
    public final boolean gridMode;

    /**
     * Starts at 0, so the first tab is shown selected before any click.
     */
    public int selectedIndex = 0;

    @Nullable
    public OnTabListener listener;

    public TabAdapter(Context context) {
        this(context, TYPE_DESIGN, true);
    }

    public TabAdapter(Context context, int viewType, boolean gridMode) {
        super(context);
        this.viewType = viewType;
        this.gridMode = gridMode;
        setOnItemClickListener(this);
        // Registered once here, so every later data notification, including the full refresh after
        // a click, reaches TabDataObserver.
        registerAdapterDataObserver(new TabDataObserver());
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * 设置选项索引
     */
    public void setSelectedIndex(int position) {
        if (selectedIndex == position) {
            return;
        }
        // The old row is notified before the field changes and the new one after, so only those
        // two rows rebind; going from 0 to 2 rebinds rows 0 and 2. No listener is asked on this
        // path.
        notifyItemChanged(selectedIndex);
        selectedIndex = position;
        notifyItemChanged(selectedIndex);
    }

    public void setOnTabSelectListener(@Nullable OnTabListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) { // 会根据上面 getItemViewType 里面返回的 viewType 数值对号入座
            case TYPE_DESIGN:
                return new DesignViewHolder();
            case TYPE_SLIDING:
                return new SlidingViewHolder();
            default:
                throw new IllegalArgumentException("are you ok?");
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        if (selectedIndex == position) {
            return;
        }
        // Without a listener the click always moves the selection. The full notifyDataSetChanged
        // also fires the observer's onChanged, which in grid mode rebuilds the layout manager.
        if (listener == null) {
            selectedIndex = position;
            notifyDataSetChanged();
            return;
        }
        if (listener.onTabSelected(recyclerView, position)) {
            selectedIndex = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        if (gridMode) {
            // One column per title: 4 titles give 4 columns, and an empty list is clamped to 1
            // because GridLayoutManager rejects a span count below 1.
            int spanCount = getCount();
            if (spanCount < 1) {
                spanCount = 1;
            }
            return new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false);
        } else {
            return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // 关闭 RecyclerView 的动画
        recyclerView.setItemAnimator(null);
    }

    /**
     * 适用于设计稿的 Item
     */
    public final class DesignViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        public final TextView titleView;
        public final View lineView;

        public DesignViewHolder() {
            super(R.layout.tab_item_design);
            titleView = findViewById(R.id.tv_tab_design_title);
            lineView = findViewById(R.id.v_tab_design_line);
            // Grid cells are stretched to their column width; in list mode the layout's own width
            // is kept.
            if (gridMode) {
                // 让条目宽度铺满
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setLayoutParams(params);
            }
        }

        @Override
        public void bind(int position) {
            titleView.setText(getItem(position));
            titleView.setSelected(selectedIndex == position);
            lineView.setVisibility(selectedIndex == position ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 适用于滑动稿的 Item
     */
    public final class SlidingViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder
            implements ValueAnimator.AnimatorUpdateListener {

        public final TextView titleView;
        public final View lineView;

        public final int smallTextSize;
        public final int largeTextSize;

        public SlidingViewHolder() {
            super(R.layout.tab_item_sliding);
            titleView = findViewById(R.id.tv_tab_sliding_title);
            lineView = findViewById(R.id.v_tab_sliding_line);
            // Both sizes are pixel values truncated to int, matching the pixel unit used with
            // setTextSize and getTextSize in bind.
            smallTextSize = (int) getResources().getDimension(R.dimen.sp_14);
            largeTextSize = (int) getResources().getDimension(R.dimen.sp_15);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);

            if (gridMode) {
                // 让条目宽度铺满
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setLayoutParams(params);
            }
        }

        @Override
        public void bind(int position) {
            titleView.setText(getItem(position));
            titleView.setSelected(selectedIndex == position);
            lineView.setVisibility(selectedIndex == position ? View.VISIBLE : View.INVISIBLE);

            // 文字大小渐变效果
            int textSize = (int) titleView.getTextSize();
            if (selectedIndex == position) {
                if (textSize != largeTextSize) {
                    animateTextSize(smallTextSize, largeTextSize);
                }
            } else if (textSize != smallTextSize) {
                animateTextSize(largeTextSize, smallTextSize);
            }
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) animation.getAnimatedValue());
        }
        public final void animateTextSize(int fromSize, int toSize) {
            // Each call starts a new 100 ms integer animation, and every frame goes through
            // onAnimationUpdate to set the title size in pixels.
            ValueAnimator animator = ValueAnimator.ofInt(fromSize, toSize);
            animator.addUpdateListener(this);
            animator.setDuration(100);
            animator.start();
        }
    }

    public final class TabDataObserver extends RecyclerView.AdapterDataObserver {

        public final void refreshLayoutManager() {
            if (!gridMode) {
                return;
            }
            RecyclerView recyclerView = TabAdapter.this.recyclerView;
            if (recyclerView == null) {
                return;
            }
            // 当数据源发生改变时，重新绑定 RecyclerView 的列数
            recyclerView.setLayoutManager(createLayoutManager(getContext()));
        }

        @Override
        public void onChanged() {
            refreshLayoutManager();
        }

        /**
         * Changes in place keep the item count, so the column count needs no rebuild.
         */
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {

        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            refreshLayoutManager();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            refreshLayoutManager();

            // Example with 8 tabs and rows 1 to 2 removed: a selection at 5 moves to 3. A
            // selection at 2 falls back to positionStart 1, clamped to the last remaining row.
            // Removing every row leaves 0 with nothing notified, and a selection before
            // positionStart is untouched.
            if (selectedIndex >= positionStart + itemCount) {
                setSelectedIndex(selectedIndex - itemCount);
            } else if (selectedIndex >= positionStart) {
                selectedIndex = Math.max(0, Math.min(positionStart, getCount() - 1));
                if (getCount() > 0) {
                    notifyItemChanged(selectedIndex);
                }
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {

        }
    }
}
