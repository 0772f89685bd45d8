package com.bytedance.sdk.commonsdk.biz.proguard.enums

import com.bytedance.sdk.commonsdk.biz.proguard.annotations.ApiMarker
import com.bytedance.sdk.commonsdk.biz.proguard.annotations.OptInApi
import kotlin.SinceKotlin as SinceVersion

/**
 * Returns a new [EnumEntries] backed by an [Array].
 * Entries must follow the exact order of enum constants in the source.
 * It is the caller responsibility to honour that.
 */
@ApiMarker
@OptInApi
@SinceVersion(version = "1.8")
public fun <T : Enum<T>> enumEntries(entries: Array<T>): EnumEntries<T> =
    EnumEntriesList { entries }.also {
        // Reading the size resolves and caches the entries right away.
        it.size
    }

/**
 * Returns a new [EnumEntries] backed by the [entriesProvider].
 * Entries must follow the exact order of enum constants in the source.
 * It is the caller responsibility to honour that.
 */
@ApiMarker
@OptInApi
@SinceVersion(version = "1.8")
public fun <T : Enum<T>> enumEntries(entriesProvider: () -> Array<T>): EnumEntries<T> = EnumEntriesList(entriesProvider)
