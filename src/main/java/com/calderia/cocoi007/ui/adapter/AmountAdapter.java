/*
 * Shows RewardTask amount choices with exactly one row index held as selected, starting at the
 * first row. Tapping another row moves the selection and rebinds the whole list. Each time the
 * selected row is bound, convert reports its gold, activation, formatted price and rule to the
 * listener. The getters read the current selection against the current data and return 0 or null
 * when it is out of range.
 */
package com.calderia.cocoi007.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.wallet.RewardTask;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.base.BaseListAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class AmountAdapter extends BaseListAdapter<RewardTask> {
    /**
     * Public and writable from outside without any bounds check, which is why every getter checks
     * the range before indexing.
     */
    public int selectedPosition = 0;
    public OnAmountSelectListener listener;

    public AmountAdapter(OnAmountSelectListener listener) {
        super(new ArrayList<>());
        this.listener = listener;
        addItemType(0, R.layout.item_amount);
    }

    /**
     * Tapping the row that is already selected does nothing. Any other tap rebinds all rows so the
     * old row loses its highlight and the new row's convert calls the listener.
     */
    private void onItemClick(BaseViewHolder holder, View view) {
        int position = holder.getBindingAdapterPosition();
        if (selectedPosition == position) {
            return;
        }
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, RewardTask amount) {
        holder.setText(R.id.tv_price, formatGold(amount.gold))
                .setText(R.id.tv_label, amount.label)
                .setGone(R.id.tv_label, TextUtils.isEmpty(amount.label));

        // Selection is matched by adapter position, not by item, so the highlight follows the
        // index when the data changes.
        boolean isSelected = selectedPosition == holder.getBindingAdapterPosition();
        holder.itemView.setSelected(isSelected);
        holder.getView(R.id.tv_price).setSelected(isSelected);

        // Fires on every bind of the selected row, including the first bind and refreshSelected,
        // not only after a tap.
        if (isSelected && listener != null) {
            listener.onSelect(amount.gold, amount.activation, formatGold(amount.gold), amount.rule);
        }

        // The click handler reads the holder's position when the tap happens, not when the row is
        // bound.
        holder.itemView.setOnClickListener(view -> onItemClick(holder, view));
    }

    // Gold is counted in units of 1/10000 yuan.
    public final String formatGold(int gold) {
        // For example, 50000 gives "5元", and 15000 becomes 1.5 and gives "1.5元". 12345 is rounded
        // to one decimal and gives "1.2元".
        if (gold % 10000 == 0) {
            return (gold / 10000) + "元";
        } else {
            float value = gold / 10000F;
            return new DecimalFormat("#0.0").format(value) + "元";
        }
    }

    /**
     * Returns 0 when nothing valid is selected, for example on an empty list.
     */
    public int getSelectedActivation() {
        if (selectedPosition >= 0 && selectedPosition < getData().size()) {
            return getData().get(selectedPosition).activation;
        }
        return 0;
    }

    public RewardTask getSelectedItem() {
        if (selectedPosition >= 0 && selectedPosition < getData().size()) {
            return getData().get(selectedPosition);
        }
        return null;
    }

    public int getSelectedGold() {
        if (selectedPosition >= 0 && selectedPosition < getData().size()) {
            return getData().get(selectedPosition).gold;
        }
        return 0;
    }

    /**
     * Rebinds only the selected row, so convert calls the listener again with that row's values.
     */
    public void refreshSelected() {
        if (getData().size() > selectedPosition && selectedPosition >= 0) {
            notifyItemChanged(selectedPosition);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public interface OnAmountSelectListener {
        void onSelect(int gold, int activation, String price, String tipLabel);
    }
}
