/*
 * Presents an enum's constants as a read-only list. The backing array is fetched from the provider
 * on first access and cached. Lookups use each constant's ordinal as its index instead of
 * scanning. When serialized, the list is swapped for an EnumEntriesSerialized, which rebuilds it
 * from the enum class.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.enums

import com.bytedance.sdk.commonsdk.biz.proguard.annotations.ApiMarker
import kotlin.SinceKotlin as SinceVersion
import com.bytedance.sdk.commonsdk.biz.proguard.collections.EnumEntriesBase
import java.io.Serializable
import kotlin.collections.getOrNull

@ApiMarker
@SinceVersion(version = "1.8")
class EnumEntriesList<T : Enum<T>>(
    private val entriesProvider: () -> Array<T>
) : EnumEntriesBase<T>(), EnumEntries<T>, Serializable {
    /**
     * Volatile makes a cached array visible to all threads, but two first reads at once may each
     * call the provider.
     */
    @Volatile
    private var _entries: Array<T>? = null

    val entries: Array<T>
        get() = _entries ?: entriesProvider().also { _entries = it }

    /**
     * Works only if every constant sits at its ordinal: ordinal 2 checks entries[2], and an
     * ordinal past the end gives null, so the result is false.
     */
    override fun contains(element: T): Boolean =
        entries.getOrNull(element.ordinal) == element

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) != element) -1 else ordinal
    }

    /**
     * Each constant is expected once, at its ordinal, so the first and last index are the same.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)

    override fun get(index: Int): T {
        val entries = entries
        checkElementIndex(index, entries.size)
        return entries[index]
    }

    override val size: Int get() = entries.size

    private fun writeReplace(): Any = EnumEntriesSerialized(entries)
}
