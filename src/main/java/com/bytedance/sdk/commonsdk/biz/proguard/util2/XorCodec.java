/*
 * Masks strings by XORing every byte with 5, and also holds string helpers and size constants.
 * decode gets its bytes by Base64 when its first flag is true, and by StringCodec.toBytes
 * otherwise. It XORs them and reads the result as UTF-8. encode XORs the UTF-8 bytes and passes
 * them to StringCodec.fromBytes. Both return null for null or empty input and return the input
 * itself on any exception.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util2;

import android.text.TextUtils;
import android.util.Base64;

/**
 * Xor 编解码
 */
public final class XorCodec {
    public static final String  EMPTY           = "";
    public static final long    KB              = 1024L;
    public static final long    MB              = KB * KB;
    public static final long    GB              = KB * MB;
    public static final long    TB              = KB * GB;
    public static final int XOR_KEY = 5;

    public static String decode(String str, Boolean... useBase64) {
        try {
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            byte[] data = null;
            if (useBase64 != null && useBase64.length > 0 && useBase64[0]) {
                data = Base64.decode(str, Base64.DEFAULT);
            } else {
                data = StringCodec.toBytes(str);
            }
            for (int i = 0; i < data.length; i++) {
                // XOR with 5 flips bits 0 and 2, so 0x61 becomes 0x64, and applying it twice
                // restores the byte.
                data[i] = (byte) (data[i] ^ XOR_KEY);
            }
            return new String(data, 0, data.length, "UTF-8");
        } catch (Exception e) {
            // 解码失败时返回原字符串
        }
        return str;
    }

    public static String encode(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            byte[] data = str.getBytes("UTF-8");
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) (data[i] ^ XOR_KEY);
            }
            return StringCodec.fromBytes(data, 0, data.length);
        } catch (Exception e) {
            // 编码失败时返回原字符串
        }
        return str;
    }

    public static boolean equalsOrBothEmpty(String a, String b) {
        // null and "" count as equal to each other; otherwise equals decides, so null and "x" do
        // not match.
        return (isEmpty(a) && isEmpty(b)) || (a != null && a.equals(b));
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
