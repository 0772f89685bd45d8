/*
 * Pairs a NovChapter with its paragraph lock points and exposes it as IndexData using the
 * chapter's index and name. fromJson reads the chapter fields and the unlock_points array.
 * hasLockedPoints and isPointUnlocked answer access questions from those points.
 */
package com.bytedance.sdk.djx.proguard2.book

import com.bytedance.sdk.djx.proguard2.reader.ParagraphRight
import com.bytedance.sdk.djx.proguard2.page.IndexData
import com.bytedance.sdk.djx.utils.JSON
import com.bytedance.sdk.nov.api.model.NovChapter
import org.json.JSONArray
import org.json.JSONObject

class ChapterData(
    val chapterInfo: NovChapter,
    var lockPoints: List<ParagraphRight>,
) : IndexData(chapterInfo.index, chapterInfo.name) {

    companion object {
        /**
         * A null object gives null. A missing unlock_points array is passed on as null and ends up
         * as an empty list.
         */
        fun fromJson(json: JSONObject?): ChapterData? {
            if (json == null) return null
            return ChapterData(
                NovChapter(
                    JSON.getString(json, "index"),
                    JSON.getString(json, "name"),
                    JSON.getInt(json, "p_counts"),
                ),
                parseLockPoints(JSON.getJsonArray(json, "unlock_points")),
            )
        }

        /**
         * Entries for which ParagraphRight.parse returns null are skipped, so the result can be
         * shorter than the array.
         */
        private fun parseLockPoints(array: JSONArray?): List<ParagraphRight> {
            return array?.let {
                val points = mutableListOf<ParagraphRight>()
                for (i in 0 until it.length()) {
                    val point = ParagraphRight.parse(it.optJSONObject(i))
                    if (point != null) {
                        points.add(point)
                    }
                }
                // Because let is inline, this return leaves parseLockPoints from inside the
                // lambda. The elvis fallback therefore applies only when the array itself is null.
                return points
            } ?: emptyList()
        }
    }


    fun hasLockedPoints(): Boolean {
        return lockPoints.any { !it.hasRight }
    }

    /**
     * A paragraph with no matching lock point counts as unlocked, and with duplicate indexes only
     * the first match is checked. For example, points [index 3 without right] give false for 3 and
     * true for 4.
     */
    fun isPointUnlocked(id: Int): Boolean {
        val point = lockPoints.firstOrNull { it.index == id }
        return point == null || point.hasRight
    }

    override fun toString(): String {
        return "NovIndexData(chapterInfo=$chapterInfo, lockPoints=$lockPoints)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Equality includes lockPoints, so the same chapter with different rights compares
        // unequal. hashCode combines the same two values.
        return other is ChapterData && this.chapterInfo == other.chapterInfo && this.lockPoints == other.lockPoints
    }

    override fun hashCode(): Int {
        return chapterInfo.hashCode() * 31 + lockPoints.hashCode()
    }

}
