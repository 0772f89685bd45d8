// Stand-in for the novel SDK's chapter model (not served).
package com.bytedance.sdk.nov.api.model;

import java.util.Objects;

public class NovChapter {
    private final String index;
    private final String name;
    private final int pCounts;

    public NovChapter(String index, String name, int pCounts) {
        this.index = index;
        this.name = name;
        this.pCounts = pCounts;
    }

    public String getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public int getPCounts() {
        return pCounts;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NovChapter)) {
            return false;
        }
        NovChapter other = (NovChapter) o;
        return pCounts == other.pCounts && Objects.equals(index, other.index) && Objects.equals(name, other.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(index, name, pCounts);
    }

    @Override
    public String toString() {
        return "NovChapter{index=" + index + ", name=" + name + ", pCounts=" + pCounts + "}";
    }
}
