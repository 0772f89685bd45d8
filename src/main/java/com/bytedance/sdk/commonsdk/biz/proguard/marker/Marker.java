/*
 * Interface with no methods; implementing it adds no behavior.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.marker;

public interface Marker {
}
