/*
 * Declares an empty final utility class with no members or behavior.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.codec;

public final class CodecUtils {
}
