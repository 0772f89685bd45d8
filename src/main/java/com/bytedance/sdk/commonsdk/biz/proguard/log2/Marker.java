/*
 * Declares no methods, so implementing it adds only a type.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.log2;

public interface Marker {
}
