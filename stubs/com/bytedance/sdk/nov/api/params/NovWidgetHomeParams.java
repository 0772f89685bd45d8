// Stand-in for the novel SDK's story-home widget parameters (not served).
package com.bytedance.sdk.nov.api.params;

import com.bytedance.sdk.nov.api.model.NovStory;

import java.util.Map;

public class NovWidgetHomeParams {
    public interface HomeListener {
        void onItemClick(NovStory story, Map<String, ?> extra);
    }

    private final NovReaderConfig readerConfig;
    private float topOffset = -1f;
    private boolean canPullRefresh = true;
    private Integer recPageSize;
    private HomeListener homeListener;

    public NovWidgetHomeParams(NovReaderConfig readerConfig) {
        this.readerConfig = readerConfig;
    }

    public NovReaderConfig getReaderConfig() {
        return readerConfig;
    }

    /** Height in dp of the space above the tabs; negative keeps the layout's own. */
    public float getTopOffset() {
        return topOffset;
    }

    public void setTopOffset(float topOffset) {
        this.topOffset = topOffset;
    }

    public boolean getCanPullRefresh() {
        return canPullRefresh;
    }

    public void setCanPullRefresh(boolean canPullRefresh) {
        this.canPullRefresh = canPullRefresh;
    }

    public Integer getRecPageSize() {
        return recPageSize;
    }

    public void setRecPageSize(Integer recPageSize) {
        this.recPageSize = recPageSize;
    }

    public HomeListener getHomeListener() {
        return homeListener;
    }

    public void setHomeListener(HomeListener homeListener) {
        this.homeListener = homeListener;
    }
}
