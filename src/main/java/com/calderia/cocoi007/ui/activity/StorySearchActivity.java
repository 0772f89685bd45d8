/*
 * Searches stories through NovSdk as the user types and shows the results in a three-column grid;
 * tapping one opens it in the NovSdk reader. Each text change in searchInput calls searchStories
 * with the full text, and the callbacks compare their keyword with the field's current text, so
 * only the answer for the latest text updates the adapter and emptyView. The clear button empties
 * the field, which runs the same watcher.
 */
package com.calderia.cocoi007.ui.activity;

import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ListUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils;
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

public class StorySearchActivity extends BaseAppActivity {

    public EditText searchInput;
    public RecyclerView resultList;
    public TextView emptyView;
    public ImageView clearButton;

    public StorySearchAdapter storyAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_story_search;
    }

    @Override
    public void initView() {
        ImmersionBar.setTitleBar(this, findViewById(R.id.ll_search));
        searchInput = findViewById(R.id.et_search);
        resultList = findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.tv_empty);
        clearButton = findViewById(R.id.iv_clean);
        setOnClickListener(R.id.iv_back, R.id.iv_clean);
    }

    @Override
    public void initData() {

        // Returning false leaves the IME action unconsumed, so the system's default handling
        // applies and this listener starts no search.
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            return false;
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE hides the clear button but keeps its layout space.
                clearButton.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
                String text = searchInput.getText().toString();
                // Every non-empty edit starts a new search; typing "abc" one key at a time sends
                // requests for "a", "ab" and "abc".
                if (!StringUtils.isEmpty(text)) {
                    searchStories(text);
                } else {
                    // On empty text only emptyView is shown; the adapter keeps its previous list.
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });

        storyAdapter = new StorySearchAdapter();
        // Three columns. Each cell gets DensityUtil.dp2px(8) on the left and right and DensityUtil.dp2px(16) above.
        resultList.setLayoutManager(new GridLayoutManager(this, 3));
        resultList.setAdapter(storyAdapter);
        resultList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = DensityUtil.dp2px(8);
                outRect.right = DensityUtil.dp2px(8);
                outRect.top = DensityUtil.dp2px(16);
            }
        });
        storyAdapter.setOnItemClickListener((adapter, view, position) -> openStory(adapter, view, position));
        // Calls hideKeyboard 400 ms after setup, which opens the soft keyboard on searchInput.
        postDelayed(() -> hideKeyboard(), 400);
    }

    private void openStory(BaseQuickAdapter adapter, View view, int position) {
        // The keyboard is hidden before the reader opens.
        KeyboardUtils.hideSoftInput(searchInput);

        // The position indexes the adapter data directly. Each item wraps its NovStory in field story.
        StoryItem item = storyAdapter.getData().get(position);
        // Opens with a default NovReaderConfig; nothing happens when NovSdk.factory() returns
        // null.
        NovWidgetReaderParams novStoryParams = new NovWidgetReaderParams(item.story, new NovReaderConfig());

        if (null != NovSdk.factory()) {
            NovSdk.factory().openReader(novStoryParams);
        }
    }

    private void hideKeyboard() {
        KeyboardUtils.showSoftInput(searchInput);

    }

    public final void searchStories(String keyword) {
        // When the SDK has not started, no request is made and the same hint toast and empty view
        // as a failed search are shown.
        if (!NovSdk.INSTANCE.isStartSuccess()) {
            ToastUtils.showShort(getString(R.string.story_search_error_hint));
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        NovSdk.service().searchStory(keyword, false, 1, 200, new INovCallback<List<NovStory>>() {

            @Override
            public void onSuccess(List<NovStory> novStories, @Nullable DJXOthers others) {
                // Example: a reply for "ab" that arrives after the field reads "abc" is dropped,
                // so a slow older answer cannot overwrite newer results.
                if (!keyword.equals(searchInput.getText().toString())) return;
                // Every outcome other than a list that passes ListUtils.isNotEmpty shows the same hint toast
                // and the empty view.
                if (ListUtils.isNotEmpty(novStories)) {
                    // Each NovStory is wrapped in a new StoryItem in the SDK's order, and the new
                    // list replaces the adapter's whole list.
                    List<StoryItem> list = new ArrayList<>();
                    for (NovStory item : novStories) {
                        StoryItem base = new StoryItem();
                        base.story = item;
                        list.add(base);
                    }
                    storyAdapter.setList(list);
                    emptyView.setVisibility(View.GONE);
                } else {
                    ToastUtils.showShort(getString(R.string.story_search_error_hint));
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(@NonNull DJXError djxError) {
                // Errors for an outdated keyword are ignored the same way as stale successes.
                if (!keyword.equals(searchInput.getText().toString())) return;
                ToastUtils.showShort(getString(R.string.story_search_error_hint));
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_clean) {
            // Setting empty text runs afterTextChanged, which hides the clear button and shows
            // emptyView without searching.
            searchInput.setText("");
        }
    }
}
