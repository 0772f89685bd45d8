/*
 * Appends the hex digits of value to the caller's builder, which stays changed afterwards, then
 * passes tag and the builder's whole text to c.d. Negative values appear in two's complement, so
 * -1 appends "ffffffff".
 */
package com.bytedance.sdk.commonsdk.biz.proguard.log;

import com.kwad.sdk.core.d.c;

public final class HexLog {

    public static void appendHex(int value, StringBuilder sb, String tag) {
        sb.append(Integer.toHexString(value));
        c.d(tag, sb.toString());
    }
}
