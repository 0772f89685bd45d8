/*
 * Converts between strings and bytes as UTF-8 regardless of the platform default; fromBytes
 * decodes only the slice that starts at offset and spans length bytes.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util2;

import java.nio.charset.StandardCharsets;

/**
 * 字符串与 UTF-8 字节之间的转换
 */
public final class StringCodec {

    public static byte[] toBytes(String str) {
        return str.getBytes(StandardCharsets.UTF_8);
    }

    public static String fromBytes(byte[] data, int offset, int length) {
        return new String(data, offset, length, StandardCharsets.UTF_8);
    }
}
