/*
 * Keeps every reset buffer in big-endian order and adds methods that write an int's four bytes one
 * at a time, in either byte order.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.binaryio;

import java.nio.ByteOrder;

public class BigEndianWriter extends ByteBufferWriter {

    @Override
    public void reset(int bytes) {
        super.reset(bytes);
        // Needed on each reset because the parent sets an order only when it allocates a new
        // buffer, so a reused buffer would keep its old order.
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * 0x01020304 is written as 04 03 02 01, whatever order the buffer has.
     */
    public void writeIntLittleEndian(int n) {
        writeByte((byte) (n & 0xFF));
        writeByte((byte) ((n >> 8) & 0xFF));
        writeByte((byte) ((n >> 16) & 0xFF));
        writeByte((byte) ((n >> 24) & 0xFF));
    }

    public void writeIntBigEndian(int n) {
        writeByte((byte) ((n >> 24) & 0xFF));
        writeByte((byte) ((n >> 16) & 0xFF));
        writeByte((byte) ((n >> 8) & 0xFF));
        writeByte((byte) (n & 0xFF));
    }
}
