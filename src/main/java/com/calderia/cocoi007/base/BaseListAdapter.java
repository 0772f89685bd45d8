/*
 * Maps each item to a view type and each type to a layout, so one adapter can show rows of several
 * layouts. getDefItemViewType reads the type from the item, and onCreateDefViewHolder looks up the
 * layout that addItemType stored for it. Subclasses must register every type their items can
 * report before the list is shown.
 */
package com.calderia.cocoi007.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.entity.ListItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Multi-type list adapter: each item's type (a {@link ListItem} or a BRVAH {@link MultiItemEntity})
 * picks the layout registered for it with {@link #addItemType(int, int)}. Paged lists use the
 * load-more module.
 */
public abstract class BaseListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> implements LoadMoreModule {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseListAdapter(List<T> data) {
        // The 0 layout is never inflated, because onCreateDefViewHolder picks the layout for each
        // type.
        super(0, data);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = getData().get(position);
        if (item instanceof ListItem) {
            return ((ListItem) item).getItemType();
        }
        if (item instanceof MultiItemEntity) {
            return ((MultiItemEntity) item).getItemType();
        }
        // Items of neither kind get type 0, which then needs a layout registered under 0.
        return 0;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = layouts.get(viewType);
        // SparseIntArray.get gives 0 for a type that was never registered, so an unregistered type
        // fails here instead of inflating nothing.
        if (layout == 0) {
            throw new IllegalStateException("No layout for item type " + viewType);
        }
        return createBaseViewHolder(parent, layout);
    }
}
