package com.calderia.cocoi007.ui.adapter;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.util.DateTimeUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.GoldBill;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.base.BaseListAdapter;

import java.util.ArrayList;

public class BillGoldAdapter extends BaseListAdapter<GoldBill> {
    public BillGoldAdapter() {
        super(new ArrayList<>());
        addItemType(0, R.layout.item_bill_gold);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GoldBill bill) {
        holder
            .setText(R.id.tv_name, bill.title)
            .setText(R.id.tv_time, DateTimeUtil.formatTime(bill.time))
            .setText(R.id.tv_gold, (bill.gold > 0 ? "+" : "") + bill.gold + "金币");
    }
}
