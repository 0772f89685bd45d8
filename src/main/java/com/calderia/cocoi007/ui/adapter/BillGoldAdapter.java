/*
 * Binds each GoldBillRecord to an item_bill_gold row showing its title, its time formatted through
 * DateUtils, and a signed coin amount.
 */
package com.calderia.cocoi007.ui.adapter;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.util.DateUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.GoldBillRecord;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.Date;

public class BillGoldAdapter extends BaseListAdapter<GoldBillRecord> {
    public BillGoldAdapter() {
        super(new ArrayList<>());
        addItemType(0, R.layout.item_bill_gold);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GoldBillRecord bill) {
        // The time is passed to Date as milliseconds. A positive amount gets an explicit "+", a
        // negative one keeps its own "-", and zero shows as "0金币" with no sign.
        holder
            .setText(R.id.tv_name, bill.title)
            .setText(R.id.tv_time, DateUtils.format(new Date(bill.time)))
            .setText(R.id.tv_gold, (bill.gold > 0 ? "+" : "") + bill.gold + "金币");
    }
}
