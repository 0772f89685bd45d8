package com.bytedance.sdk.commonsdk.biz.proguard.log2;

/**
 * A record returned by FileInfo.readRecord and FileHeader.getSegment; no caller reads a member of it.
 */
public abstract class RecordReader {
}
