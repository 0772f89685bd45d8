/*
 * Decodes shorts, ints and four-character tags from a wrapped binary source. Each value is built
 * from bytes read into a four-byte scratch array, one per thread.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.binaryio;

import android.text.TextUtils;

import java.io.IOException;

/**
 * 二进制读取器
 */
public class BinaryReader extends FilterBinarySource {

    /**
     * Each thread gets its own array, so threads never share scratch bytes, and every read
     * overwrites the array.
     */
    public static ThreadLocal<byte[]> bufferHolder = new ThreadLocal<byte[]>();

    public static byte[] getThreadBuffer() {
        byte[] buffer = bufferHolder.get();
        if (buffer == null) {
            buffer = new byte[4];
            bufferHolder.set(buffer);
        }
        return buffer;
    }

    public BinaryReader(BinarySource source) {
        super(source);
    }

    public short readShort() throws IOException {
        byte[] buffer = getThreadBuffer();
        read(buffer, 0, 2);
        // Big-endian: bytes 0x12 0x34 give 0x1234.
        return (short) (((buffer[0] & 0xFF) << 8) | (buffer[1] & 0xFF));
    }

    /**
     * Little-endian: bytes 01 00 00 00 give 1.
     */
    public int readInt() throws IOException {
        byte[] buffer = getThreadBuffer();
        read(buffer, 0, 4);
        return (buffer[0] & 0xff)
                | ((buffer[1] & 0xff) << 8)
                | ((buffer[2] & 0xff) << 16)
                | ((buffer[3] & 0xff) << 24);
    }

    public boolean matchesTag(String tag) throws IOException {
        // A null, empty or non-four-character tag is rejected without reading. Otherwise four
        // bytes are consumed, even when the tag does not match.
        if (TextUtils.isEmpty(tag) || tag.length() != 4) {
            return false;
        }
        int tagInt = readInt();
        for (int i = 0; i < 4; i++) {
            // Byte i of the little-endian int is stream byte i, so tag "abcd" matches the stream
            // bytes 0x61 0x62 0x63 0x64.
            if (((tagInt >> (i * 8)) & 0xff) != tag.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    public int readIntBigEndian() throws IOException {
        byte[] buffer = getThreadBuffer();
        read(buffer, 0, 4);

        return buffer[3] & 0xff
                | ((buffer[2] & 0xff) << 8)
                | ((buffer[1] & 0xff) << 16)
                | ((buffer[0] & 0xff) << 24);
    }
}
