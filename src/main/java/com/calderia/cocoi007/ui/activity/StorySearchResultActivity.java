/*
 * Shows the activity_story_search_result layout, binding no views and loading no data, since
 * initView and initData are empty.
 */
package com.calderia.cocoi007.ui.activity;

import com.calderia.cocoi007.R;
import com.calderia.cocoi007.base.BaseAppActivity;

public class StorySearchResultActivity extends BaseAppActivity {



    @Override
    public int getLayoutId() {
        return R.layout.activity_story_search_result;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

    }
}
