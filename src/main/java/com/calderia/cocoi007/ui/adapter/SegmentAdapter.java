package com.calderia.cocoi007.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.wallet.TextChip;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.base.BaseListAdapter;

import java.util.ArrayList;

/**
 * Single-choice list. selectedPosition -1 means nothing is selected until the first click.
 */
public class SegmentAdapter extends BaseListAdapter<TextChip> {

    public interface OnSegmentSelectedListener {
        void onSegmentSelected(String key);
    }

    public SegmentAdapter.OnSegmentSelectedListener listener;
    public int selectedPosition = -1;

    public SegmentAdapter( SegmentAdapter.OnSegmentSelectedListener listener) {
        super(new ArrayList<>());
        addItemType(0, R.layout.item_topic);
        this.listener = listener;
    }


    /**
     * The position is read when the click happens, not captured at bind. Clicking the selected row
     * does nothing and does not call the listener. Otherwise the whole list is rebound so the old
     * highlight clears, then the listener gets item.text.
     */
    private void onItemClick(BaseViewHolder viewHolder, TextChip item, View v) {
        int adapterPosition = viewHolder.getBindingAdapterPosition();
        if (selectedPosition == adapterPosition) {
            return;
        }
        selectedPosition = adapterPosition;
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSegmentSelected( item.text);
        }

    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, TextChip item) {
        viewHolder.setText(R.id.tv_name, item.text);
        boolean isSelected = selectedPosition == viewHolder.getBindingAdapterPosition();
        View view = viewHolder.getView(R.id.tv_name);
        view.setSelected(isSelected);
        // The listener is set again on every bind, so a recycled row always reports the item it
        // currently shows.
        viewHolder.itemView.setOnClickListener(v -> onItemClick(viewHolder, item, v));
    }

}
