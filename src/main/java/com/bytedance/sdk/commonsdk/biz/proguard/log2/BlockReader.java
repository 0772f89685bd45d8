package com.bytedance.sdk.commonsdk.biz.proguard.log2;

/**
 * One tag/value entry read by a subclass.
 */
public abstract class BlockReader {
    public long tag;
    public long value;
}
