/*
 * Both parsers trim the text first and catch every exception, so null, "" and "12abc" all return
 * the default, while " 7 " gives 7.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

/**
 * 文本转数字，解析失败时返回给定的默认值。
 */
public final class NumberUtils {

    public static int parseInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static float parseFloat(String value, float defaultValue) {
        try {
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
