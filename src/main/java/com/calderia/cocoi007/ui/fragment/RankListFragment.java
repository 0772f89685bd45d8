/*
 * Shows one fixed list of rank entries in a vertical RecyclerView, with no paging. newInstance
 * stores the list kind under "type", and initView copies it into the field. The adapter and the
 * rank-list request both take that value. The request's JSON is parsed into a Result of
 * RankUserInfo items.
 */
package com.calderia.cocoi007.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardService;
import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.RankUserInfo;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.base.BaseAppActivity;
import com.calderia.cocoi007.base.BaseListAdapter;
import com.calderia.cocoi007.base.BaseListFragment;
import com.calderia.cocoi007.http.Result;
import com.calderia.cocoi007.ui.adapter.RankAdapter;

import io.reactivex.Observable;

import java.util.List;

public class RankListFragment<A extends BaseAppActivity> extends BaseListFragment<A, RankUserInfo> {

    public static int TYPE_ONE = 1;
    public static int TYPE_TWO = 2;
    public static int TYPE_THREE = 3;

    /**
     * Holds 0 until initView copies the argument, so anything built from it earlier gets 0 instead
     * of the requested kind.
     */
    public int type;

    public static RankListFragment newInstance(int type) {
        RankListFragment rankListFragment = new RankListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        rankListFragment.setArguments(bundle);
        return rankListFragment;
    }

    @Override
    public BaseListAdapter<RankUserInfo> createAdapter() {
        // Built once with the type value current at the first call; a later change to type does
        // not reach the existing adapter.
        if (adapter == null) {
            adapter = new RankAdapter(type);
        }
        return adapter;
    }

    @Override
    public RecyclerView createRecyclerView() {
        if (recyclerView == null) {
            recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        return recyclerView;
    }

    @Override
    public void initView() {
        // Read before super.initView so that an adapter or request created during base setup sees
        // the requested kind rather than 0.
        type = getInt("type");
        super.initView();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_comm_transparent_recycler;
    }

    @Override
    public Observable<Result<List<RankUserInfo>>> requestData(int page) {
        // page is ignored, so every request returns the whole list for type; this matches
        // load-more being off.
        return RewardService.getInstance().getRankList(type).map(json -> parseRankList(json));
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    /**
     * If parsing throws inside requestData's map step, RxJava delivers the exception as an error
     * on the returned Observable.
     */
    public static Result parseRankList(String json) throws Exception {
        return JsonUtils.parseResultList(json, RankUserInfo.class);
    }
}
