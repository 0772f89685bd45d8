/*
 * Lists the user's invite records page by page. The base list fragment calls requestData with a
 * page number, the JSON string from RewardService is parsed into a Result of InviteRecord items,
 * and one reused MyInviteAdapter binds the rows in a vertical RecyclerView.
 */
package com.calderia.cocoi007.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardService;
import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.InviteRecord;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.base.BaseAppActivity;
import com.calderia.cocoi007.base.BaseListAdapter;
import com.calderia.cocoi007.base.BaseListFragment;
import com.calderia.cocoi007.http.Result;
import com.calderia.cocoi007.ui.adapter.MyInviteAdapter;

import io.reactivex.Observable;

import java.util.List;

public class MyInviteListFragment<A extends BaseAppActivity> extends BaseListFragment<A, InviteRecord> {

    public static MyInviteListFragment newInstance() {
        MyInviteListFragment fragment = new MyInviteListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public MyInviteAdapter inviteAdapter;

    @Override
    public Observable<Result<List<InviteRecord>>> requestData(int page) {
        // Uses a fixed page size of 20. Parsing runs in the map step, and a thrown parse exception
        // reaches the stream as an error.
        return RewardService.getInstance()
                .getInviteList(page, 20)
                .map(MyInviteListFragment::parseResult);
    }

    public static Result<List<InviteRecord>> parseResult(String s) throws Exception {
        return JsonUtils.parseResultList(s, InviteRecord.class);
    }

    @Override
    public BaseListAdapter<InviteRecord> createAdapter() {
        // Created once and returned on later calls, so repeated calls keep the same adapter and
        // the data it holds.
        if (inviteAdapter == null) {
            inviteAdapter = new MyInviteAdapter();
        }
        return inviteAdapter;
    }

    @Override
    public RecyclerView createRecyclerView() {
        // Looked up and configured only the first time; later calls return the same view.
        if (recyclerView == null) {
            recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            // Turning off change animations stops the cross-fade when an item is updated in place.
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
