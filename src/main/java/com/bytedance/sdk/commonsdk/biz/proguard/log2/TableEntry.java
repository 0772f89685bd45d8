package com.bytedance.sdk.commonsdk.biz.proguard.log2;

/**
 * One table entry (type, file offset, address, size in memory) read by a subclass.
 */
public abstract class TableEntry {
    public long type;
    public long offset;
    public long address;
    public long memorySize;
}
