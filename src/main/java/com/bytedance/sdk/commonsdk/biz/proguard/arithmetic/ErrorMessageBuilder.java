/*
 * Appends a number's class name, then the given text with no separator, and returns the builder's
 * content.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.arithmetic;

public final class ErrorMessageBuilder {
    public static String buildMessage(Number number, StringBuilder stringBuilder, String str) {
        stringBuilder.append(number.getClass().getName());
        stringBuilder.append(str);
        return stringBuilder.toString();
    }
}
