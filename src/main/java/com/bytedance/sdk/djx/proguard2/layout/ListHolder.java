/*
 * Holds an ordered list of index-data items and answers catalog queries over it: lookups by
 * position or by id, and the ids of neighbouring entries. Searches scan the list linearly, so with
 * duplicate ids the first item whose getId matches wins. Lists posted by setData reach listeners
 * registered through addListener via the shared EventSource. Progress parameters live in a single
 * ProgressData object, which is updated in place.
 */
package com.bytedance.sdk.djx.proguard2.layout;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.djx.proguard2.client.ReaderClient;
import com.bytedance.sdk.djx.proguard2.core.Catalog;
import com.bytedance.sdk.djx.proguard2.core.ItemSource;
import com.bytedance.sdk.djx.proguard2.event.EventCallback;
import com.bytedance.sdk.djx.proguard2.event.EventSource;
import com.bytedance.sdk.djx.proguard2.page.IndexData;
import com.bytedance.sdk.djx.proguard2.page.ProgressData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 用于处理一组包含index的数据的处理逻辑
 */
public abstract class ListHolder<T extends IndexData> implements Catalog, ItemSource<T> {
    public ReaderClient pageContext;
    public EventSource<List<T>> dataSource = new EventSource<>(true);
    public ProgressData params = new ProgressData("0");
    /**
     * Backing store for every query. Each individual call locks the list, which is why the loops
     * below read size once and then call get by index.
     */
    public List<T> items = Collections.synchronizedList(new ArrayList<>());

    /**
     * Passes the index straight to List.get, so an index outside 0..count-1 throws
     * IndexOutOfBoundsException rather than returning null.
     */
    @Override
    public @Nullable T getItem(int index) {
        return items.get(index);
    }

    @Override
    public @NonNull ProgressData getParams() {
        return params;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void attach(ReaderClient pageContext) {
        this.pageContext = pageContext;
        onInit();
    }

    public void onInit() {

    }

    /**
     * Returns the id of the item before the first one whose id equals key. For ids [a, b, c], "b"
     * gives "a", and "a" gives "" because position -1 is out of range. An empty or unknown key
     * also gives "".
     */
    @NonNull
    @Override
    public String getPreviousContent(@NonNull String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        int count = items.size();
        for (int i = 0; i < count; i++) {
            if (TextUtils.equals(key, items.get(i).getId())) {
                return getContentAt(items, i - 1);
            }
        }
        return "";
    }

    /**
     * Linear scan that returns the first matching position, or -1 for an empty key or no match.
     * getItemByKey turns that -1 into null.
     */
    @Override
    public int indexOfKey(@NonNull String key) {
        if (TextUtils.isEmpty(key)) {
            return -1;
        }
        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(key, items.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public @Nullable T getItemByKey(@NonNull String key) {
        int index = indexOfKey(key);
        return index < 0 ? null : getItem(index);
    }

    /**
     * Copies into the held ProgressData instead of replacing the reference, so getParams keeps
     * returning the same instance.
     */
    @Override
    public void mergeParams(@NonNull ProgressData params) {
        this.params.copyFrom(params);
    }

    /**
     * Bounds-checked counterpart of getItem: a negative or too-large position gives "" instead of
     * throwing.
     */
    @Override
    public @NonNull String getContentKey(int count) {
        List<T> items = this.items;
        if (count < 0 || count >= items.size()) {
            return "";
        }
        T item = items.get(count);
        return item.getId();
    }

    /**
     * Mirror of getPreviousContent that looks one position ahead, so the last item's id yields "".
     */
    @NonNull
    @Override
    public String getNextContent(@NonNull String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        int count = items.size();
        for (int i = 0; i < count; i++) {
            if (TextUtils.equals(key, items.get(i).getId())) {
                return getContentAt(items, i + 1);
            }
        }
        return "";
    }
    @Override
    public void addListener(EventCallback<List<T>> listener) {
        dataSource.addCallback(listener);
    }

    /**
     * Posts to listeners without assigning items. A null or empty argument re-posts the current
     * items instead of the argument.
     */
    @Override
    public void setData(@Nullable List<T> data) {
        if (data == null || data.isEmpty()) {
            this.dataSource.post(items);
        } else {
            this.dataSource.post(data);
        }
    }

    /**
     * Null-tolerant, bounds-checked id lookup shared by both neighbour queries. Any position
     * outside the list gives "".
     */
    @NonNull
    public String getContentAt(List<T> items, int count) {
        if (items == null) {
            return "";
        }
        T item = null;
        if (count >= 0 && count < items.size()) {
            item = items.get(count);
        }
        return item != null ? item.getId() : "";
    }

    public void onItemSelected(int index) {

    }

    @Override
    public List<T> getItems() {
        return items;
    }
}
