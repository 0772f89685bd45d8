package com.bytedance.sdk.commonsdk.biz.proguard.wallet;

import com.bytedance.sdk.nov.api.model.NovStory;

/** One story cell of the search and favourites grids (StorySearchAdapter). */
public class StoryItem {
    public NovStory story;
}
