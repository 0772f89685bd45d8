package com.bytedance.sdk.commonsdk.biz.proguard.bean;

/** The keys the server hands out for signing and encrypting reward requests (/task/getPublishKeyV2). */
public class PublishKey {
    public String key;
    public int index;
    public String randomKey;
    public String simpleKey;
}
