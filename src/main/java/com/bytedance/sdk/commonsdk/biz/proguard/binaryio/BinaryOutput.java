/*
 * Empty marker interface, implemented by ByteBufferWriter, with no methods.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.binaryio;

public interface BinaryOutput {
}
