/*
 * Lists gold bill records page by page by supplying a recycler view, an adapter and a data source
 * to BaseListFragment. requestData asks RewardService for one page as a raw string. parseBills
 * turns that string's "list" field into GoldBillRecord items wrapped in a Result for the base list
 * to consume.
 */
package com.calderia.cocoi007.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardService;
import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.GoldBillRecord;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.base.BaseAppActivity;
import com.calderia.cocoi007.base.BaseListAdapter;
import com.calderia.cocoi007.base.BaseListFragment;
import com.calderia.cocoi007.http.Result;
import com.calderia.cocoi007.ui.adapter.BillGoldAdapter;

import io.reactivex.Observable;

import java.util.List;

/**
 * 我的金币
 */

public class GoldListFragment<A extends BaseAppActivity> extends BaseListFragment<A, GoldBillRecord> {

    public BillGoldAdapter adapter2;

    public static GoldListFragment newInstance() {
        GoldListFragment fragment = new GoldListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_list_gold;
    }

    @Override
    public RecyclerView createRecyclerView() {
        // The view is looked up and given a layout manager only on the first call. Later calls
        // return the cached recyclerView unchanged.
        if (recyclerView == null) {
            recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        return recyclerView;
    }

    @Override
    public BaseListAdapter<GoldBillRecord> createAdapter() {
        // Created lazily and kept, so every call hands the base class the same adapter instance.
        if (adapter2 == null) {
            adapter2 = new BillGoldAdapter();
        }

        return adapter2;
    }

    /**
     * Takes the "list" field of the raw response as items of type GoldBillRecord. A parse failure thrown
     * inside map reaches subscribers as an error.
     */
    public static Result parseBills(final String s) throws Exception {
        return JsonUtils.parseResultNestedList(s, "list", GoldBillRecord.class);
    }

    @Override
    public Observable<Result<List<GoldBillRecord>>> requestData(int page) {
        // The page number is passed through unchanged. Each emitted response string is parsed
        // inside map, so parsing happens per response and off the request call itself.
        return RewardService.getInstance().getGoldList(page).map(s -> parseBills(s));
    }
}
