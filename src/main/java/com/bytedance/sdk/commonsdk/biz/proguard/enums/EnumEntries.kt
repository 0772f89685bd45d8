package com.bytedance.sdk.commonsdk.biz.proguard.enums

import com.bytedance.sdk.commonsdk.biz.proguard.annotations.ApiMarker
import kotlin.SinceKotlin as SinceVersion

/**
 * A read-only list for entries of an enum type, with functions [contains], [indexOf], [lastIndexOf]
 * that efficiently find entries based on their built-in enum ordering.
 *
 * @param E the type of elements contained in the list. Restricted to enum types.
 */
@ApiMarker
@SinceVersion(version = "1.8")
public interface EnumEntries<E : Enum<E>> : List<E>
