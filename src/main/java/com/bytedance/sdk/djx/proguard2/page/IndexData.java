/*
 * Serializable entry with a fixed id and an optional name that stays null when the one-argument
 * constructor is used.
 */
package com.bytedance.sdk.djx.proguard2.page;

import java.io.Serializable;

public class IndexData implements Serializable {

    private final String id;
    private String name;

    public IndexData(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "IndexData{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Delegates to the id constructor and then sets the name; with no setter, the name is fixed
     * after construction.
     */
    public IndexData(String id, String name) {
        this(id);
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
