package com.bytedance.sdk.commonsdk.biz.proguard.entity;

/** A list entry that tells the adapter which of its item layouts shows it. */
public interface ListItem {
    int getItemType();
}
