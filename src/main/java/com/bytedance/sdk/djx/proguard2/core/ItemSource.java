package com.bytedance.sdk.djx.proguard2.core;

import com.bytedance.sdk.djx.proguard2.event.EventCallback;

import java.util.List;

/** The items behind a catalog; listeners hear when a new list arrives. */
public interface ItemSource<T> {
    T getItem(int index);

    T getItemByKey(String key);

    List<T> getItems();

    void setData(List<T> data);

    void addListener(EventCallback<List<T>> listener);
}
