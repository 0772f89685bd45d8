/*
 * Declares an empty bus event type with no fields of its own.
 */
package com.bytedance.sdk.djx.proguard2.event

import com.bytedance.sdk.djx.utils.bus.BusEvent

class BusEventMarker : BusEvent()
