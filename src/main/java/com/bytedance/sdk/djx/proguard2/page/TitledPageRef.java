/*
 * Text segment that holds a title string and a fixed position.
 */
package com.bytedance.sdk.djx.proguard2.page;

public class TitledPageRef extends TextSegment<String> {

    public final int position;

    /**
     * Uses -1 as the index when none is given.
     */
    public TitledPageRef(String title, int position) {
        this(-1, title, position);
    }

    public TitledPageRef(int i, String title, int position) {
        super.index = i;
        super.value = title;
        this.position = position;
    }
}
