/*
 * Binds each GoldRecord to the same item_bill_gold layout used for coin bills, with its name,
 * formatted date and an amount converted to yuan with two decimals. The amount always has a "+" in
 * front of it.
 */
package com.calderia.cocoi007.ui.adapter;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.util.DateUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.GoldRecord;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.base.BaseListAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

public class BillWithdrawAdapter extends BaseListAdapter<GoldRecord> {
    public BillWithdrawAdapter() {
        super(new ArrayList<>());
        addItemType(0, R.layout.item_bill_gold);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GoldRecord record) {
        holder
            .setText(R.id.tv_name, record.name)
            .setText(R.id.tv_time, DateUtils.format(new Date(record.date)))
            .setText(R.id.tv_gold, new StringBuilder("+")
                    .append(formatAmount(record.gold))
                    .append("元").toString());
    }

    /**
     * Divides by 10000, then rounds to two decimals. For example, 12345 gives "1.23", 50000 gives
     * "5.00", and 5 gives "0.00".
     */
    public final String formatAmount(int gold) {
        float value = gold / 10000F;
        return new DecimalFormat("#0.00").format(value);
    }
}
