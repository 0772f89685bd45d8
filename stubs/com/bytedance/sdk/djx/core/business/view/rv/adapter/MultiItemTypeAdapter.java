// Stand-in for the DJX SDK's multi-type RecyclerView adapter (not served): each item goes to the
// first item binder whose isForViewType accepts it.
package com.bytedance.sdk.djx.core.business.view.rv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.djx.core.business.view.rv.base.BaseViewHolder;
import com.bytedance.sdk.djx.core.business.view.rv.base.IMultiItemView;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(View view, Object data, BaseViewHolder holder, int position);

        boolean onItemLongClick(View view, Object data, BaseViewHolder holder, int position);
    }

    protected final Context mContext;
    protected final List<T> mDatas = new ArrayList<>();
    private List<IMultiItemView> itemViews;
    private OnItemClickListener listener;

    public MultiItemTypeAdapter(Context context) {
        mContext = context;
    }

    protected abstract List<IMultiItemView> buildMultiItemViews();

    private List<IMultiItemView> itemViews() {
        if (itemViews == null) {
            itemViews = new ArrayList<>(buildMultiItemViews());
        }
        return itemViews;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<? extends T> data) {
        if (data != null && !data.isEmpty()) {
            int start = mDatas.size();
            mDatas.addAll(data);
            notifyItemRangeInserted(start, data.size());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        List<IMultiItemView> views = itemViews();
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i).isForViewType(mDatas.get(position), position)) {
                return i;
            }
        }
        throw new IllegalStateException("no item view accepts position " + position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object layout = itemViews().get(viewType).getItemViewLayoutId();
        View view = layout instanceof View ? (View) layout
                : LayoutInflater.from(parent.getContext()).inflate((Integer) layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        T item = mDatas.get(position);
        itemViews().get(holder.getItemViewType()).bindViewHolder(holder, item, position);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onItemClick(v, mDatas.get(pos), holder, pos);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int pos = holder.getAdapterPosition();
            return listener != null && pos != RecyclerView.NO_POSITION
                    && listener.onItemLongClick(v, mDatas.get(pos), holder, pos);
        });
    }
}
