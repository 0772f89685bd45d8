/*
 * List page of withdrawal records. requestData supplies each page by turning the JSON answer's
 * nested "list" array into GoldRecord items. BillWithdrawAdapter shows them in a vertical list.
 */
package com.calderia.cocoi007.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardService;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.GoldRecord;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.base.BaseAppActivity;
import com.calderia.cocoi007.base.BaseListAdapter;
import com.calderia.cocoi007.base.BaseListFragment;
import com.calderia.cocoi007.http.Result;
import com.calderia.cocoi007.ui.adapter.BillWithdrawAdapter;

import io.reactivex.Observable;

import java.util.List;

/**
 * 提现记录
 */
public class WithdrawListFragment<A extends BaseAppActivity> extends BaseListFragment<A, GoldRecord> {

    public static WithdrawListFragment newInstance() {
        WithdrawListFragment fragment = new WithdrawListFragment();
        // An empty Bundle gives the fragment arguments to read from.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_list_gold;
    }

    @Override
    public RecyclerView createRecyclerView() {
        // The view is created once and kept in the inherited field, so repeated calls return the
        // same view and its layout manager is set only once.
        if (recyclerView == null) {
            recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        return recyclerView;
    }

    @Override
    public BaseListAdapter<GoldRecord> createAdapter() {
        if (adapter == null) {
            // Uses the same lazy creation as the recycler view, so only the first call creates the
            // adapter.
            adapter = new BillWithdrawAdapter();
        }
        return adapter;
    }

    @Override
    public Observable<Result<List<GoldRecord>>> requestData(int page) {
        // Maps the raw string answer to a Result over the nested "list" field, so the caller
        // receives typed records.
        return RewardService.getInstance().getWithdrawAmountList(page)
                .map(s -> JsonUtils.parseResultNestedList(s, "list", GoldRecord.class));
    }
}
