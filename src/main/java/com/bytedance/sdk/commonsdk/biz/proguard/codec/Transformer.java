/*
 * Contract that maps a byte array to another byte array under an integer mode.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.codec;

public interface Transformer {
    byte[] transform(byte[] data, int mode);
}
