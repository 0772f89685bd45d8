/*
 * Boolean.parseBoolean ignores case, so "TRUE" counts as true. A NaN number also counts as true,
 * since it is not equal to zero.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.convert;

/**
 * 把表达式的值转换成布尔值：Boolean 取其值，数字非零为真，字符串 "true" 为真，其余（含 null）为假。
 */
public final class BooleanUtil {

    public static boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        if (value instanceof String) {
            return Boolean.parseBoolean((String) value);
        }
        return false;
    }
}
