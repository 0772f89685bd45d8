/*
 * Appends an integer and then a closing character to the builder, returning its whole contents.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.s;

/**
 * 拼接辅助：在 StringBuilder 末尾追加一个整数和一个结束字符，返回拼好的字符串。
 */
public final class b {

    public static String a(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
