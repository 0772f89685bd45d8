// Stand-in for the novel SDK's reader page model (not served).
package com.bytedance.sdk.nov.api.model;

import java.util.List;

public class NovPage {
    private final int index;
    private final String chapterId;
    private final String name;
    private final List<String> paraIds;

    public NovPage(int index, String chapterId, String name, List<String> paraIds) {
        this.index = index;
        this.chapterId = chapterId;
        this.name = name;
        this.paraIds = paraIds;
    }

    public int getIndex() {
        return index;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getName() {
        return name;
    }

    public List<String> getParaIds() {
        return paraIds;
    }

    @Override
    public String toString() {
        return "NovPage{index=" + index + ", chapterId=" + chapterId + ", name=" + name + ", paraIds=" + paraIds + "}";
    }
}
