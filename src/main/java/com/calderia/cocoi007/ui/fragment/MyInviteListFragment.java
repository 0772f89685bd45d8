package com.calderia.cocoi007.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardService;
import com.bytedance.sdk.commonsdk.biz.proguard.json.b;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.e;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.base.BaseAppActivity;
import com.calderia.cocoi007.base.BaseListAdapter;
import com.calderia.cocoi007.base.BaseListFragment;
import com.calderia.cocoi007.http.Result;
import com.calderia.cocoi007.ui.adapter.MyInviteAdapter;

import io.reactivex.Observable;

import java.util.List;

public class MyInviteListFragment<A extends BaseAppActivity> extends BaseListFragment<A, e> {

    public static MyInviteListFragment newInstance() {
        MyInviteListFragment fragment = new MyInviteListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public MyInviteAdapter inviteAdapter;

    @Override
    public Observable<Result<List<e>>> requestData(int page) {
        return RewardService.getInstance()
                .getInviteList(page, 20)
                .map(MyInviteListFragment::parseResult);
    }

    public static Result<List<e>> parseResult(String s) throws Exception {
        return b.j(s, e.class);
    }

    @Override
    public BaseListAdapter<e> createAdapter() {
        if (inviteAdapter == null) {
            inviteAdapter = new MyInviteAdapter();
        }
        return inviteAdapter;
    }

    @Override
    public RecyclerView createRecyclerView() {
        if (recyclerView == null) {
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            if (recyclerView.getItemAnimator() != null && recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            }
        }
        return recyclerView;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_comm_transparent_recycler;
    }
}
