/*
 * Shows topic chips prefixed with a hash mark and tracks one selected row in selectedPosition,
 * displayed through the name view's selected state.
 */
package com.calderia.cocoi007.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.wallet.TextChip;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.base.BaseListAdapter;

import java.util.ArrayList;

public class TopicAdapter extends BaseListAdapter<TextChip> {

    /**
     * -1 leaves every row unselected until the first click.
     */
    public int selectedPosition = -1;

    public TopicAdapter() {
        super(new ArrayList<>());
        addItemType(0, R.layout.item_topic);
    }

    /**
     * The position is read at click time. Clicking the selected row does nothing; otherwise the
     * whole list rebinds so the old highlight clears. No callback is made.
     */
    private void onItemClick(BaseViewHolder viewHolder, View v) {
        int adapterPosition = viewHolder.getBindingAdapterPosition();
        if (selectedPosition == adapterPosition) {
            return;
        }
        selectedPosition = adapterPosition;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, TextChip item) {
        viewHolder.setText(R.id.tv_name, "# " + item.text);
        boolean isSelected = selectedPosition == viewHolder.getBindingAdapterPosition();
        View view = viewHolder.getView(R.id.tv_name);
        view.setSelected(isSelected);
        viewHolder.itemView.setOnClickListener(v -> onItemClick(viewHolder, v));
    }

}
