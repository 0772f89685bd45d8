// Stand-in for the novel SDK's category model (not served).
package com.bytedance.sdk.nov.api.model;

import java.util.List;
import java.util.Objects;

public class NovCategory {
    private int id;
    private String name;
    private int level;
    private List<NovCategory> children;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<NovCategory> getChildren() {
        return children;
    }

    public void setChildren(List<NovCategory> children) {
        this.children = children;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NovCategory)) {
            return false;
        }
        NovCategory other = (NovCategory) o;
        return id == other.id && level == other.level && Objects.equals(name, other.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, level);
    }
}
