/*
 * Lists favourite stories from the novel SDK in a three-column grid and opens the SDK reader when
 * one is tapped. initData sets up the adapter and spacing, then loads favourites only if NovSdk
 * reports a successful start. Otherwise, or when the load fails or returns nothing, only the empty
 * text is shown. Each NovStory is wrapped in a StoryItem for StorySearchAdapter, and taps read the
 * story back out by position.
 */
package com.calderia.cocoi007.ui.activity;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.util.ListUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.DensityUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.StoryItem;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.nov.api.INovCallback;
import com.bytedance.sdk.nov.api.NovSdk;
import com.bytedance.sdk.nov.api.model.NovStory;
import com.bytedance.sdk.nov.api.params.NovReaderConfig;
import com.bytedance.sdk.nov.api.params.NovWidgetReaderParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.base.BaseAppActivity;
import com.calderia.cocoi007.ui.adapter.StorySearchAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 我的收藏
 */
public class MyStoryActivity extends BaseAppActivity {

    public TextView titleView;
    public RecyclerView recyclerView;
    public StorySearchAdapter storyAdapter;
    public TextView emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_story;
    }

    @Override
    public void initView() {
        ImmersionBar.setTitleBar(this, findViewById(R.id.toolbar_title));
        recyclerView = findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.tv_empty);
        titleView = findViewById(R.id.tv_title);
        setOnClickListener(R.id.tv_back);
    }

    @Override
    public void initData() {
        titleView.setText(getString(R.string.setting_my_story));
        storyAdapter = new StorySearchAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(storyAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets 8dp on each side and 16dp above, so neighbouring cells end up
                // 16dp apart horizontally.
                outRect.left = DensityUtil.dp2px(8.0f);
                outRect.right = DensityUtil.dp2px(8.0f);
                outRect.top = DensityUtil.dp2px(16.0f);
            }
        });
        storyAdapter.setOnItemClickListener(this::openStory);
        // The SDK service is only called after a successful start; otherwise the screen shows the
        // empty text and does not retry.
        if (NovSdk.INSTANCE.isStartSuccess()) {
            loadFavorites();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public final void loadFavorites() {
        // A single call with the arguments 1 and 200; no further results are requested afterwards.
        NovSdk.service().getStoryFavorite(1, 200, new INovCallback<List<NovStory>>() {
            @Override
            public void onSuccess(List<NovStory> data, @Nullable DJXOthers others) {
                // A null or empty list counts as no favourites.
                if (ListUtils.isNotEmpty(data)) {
                    ArrayList<StoryItem> items = new ArrayList<>();
                    for (NovStory story : data) {
                        StoryItem item = new StoryItem();
                        item.story = story;
                        items.add(item);
                    }
                    // setList replaces the adapter contents with the wrapped stories.
                    storyAdapter.setList(items);
                    emptyView.setVisibility(View.GONE);
                } else {
                    // The adapter's list is left as it was and only the empty text is shown.
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(@NonNull DJXError error) {
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void openStory(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, which holds the StoryItems built in
        // loadFavorites.
        NovStory story = storyAdapter.getData().get(position).story;
        NovWidgetReaderParams params = new NovWidgetReaderParams(story, new NovReaderConfig());
        // Without a factory the tap does nothing; with one, the reader opens with a default
        // NovReaderConfig.
        if (NovSdk.factory() != null) {
            NovSdk.factory().openReader(params);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_back) {
            finish();
        }
    }
}
