/*
 * Keeps its own copy of the catalog items for a list view, so count, item lookup and row ids all
 * come from that copy. Subclasses only build the row views.
 */
package com.bytedance.sdk.djx.proguard2.catalog;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A list adapter over catalog items. */
public abstract class BaseCatalogAdapter<T> extends BaseAdapter {
    private final List<T> items = new ArrayList<>();

    public void setItems(List<? extends T> data) {
        items.clear();
        // Passing null just clears the list, and observers are still notified.
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // An out-of-range position yields null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
