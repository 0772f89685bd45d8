/*
 * Immutable wrapper around a list of reader elements; the no-argument constructor uses
 * Collections.emptyList(), which is unmodifiable, so adding to getElements() on that instance
 * throws UnsupportedOperationException.
 */
package com.bytedance.sdk.djx.proguard2.page;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

public class ElementList {

    @NonNull
    private final List<ReaderElement> elements;

    public ElementList() {
        this(Collections.emptyList());
    }

    public ElementList(@NonNull List<ReaderElement> elements) {
        this.elements = elements;
    }

    @NonNull
    public List<ReaderElement> getElements() {
        return elements;
    }
}
