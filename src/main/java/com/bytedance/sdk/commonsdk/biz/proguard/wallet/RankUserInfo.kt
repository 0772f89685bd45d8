/*
 * Holds one leaderboard entry: gold, energy, level, praise and question counts, and the user's
 * name and avatar, for a multi-type list.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wallet

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class RankUserInfo : Serializable, MultiItemEntity {
    /**
     * Always 0, so all ranking rows use a single view type.
     */
    override val itemType: Int
        get() {
            return 0
        }

    @JvmField
    var energyNum: Int = 0

    @JvmField
    var index: Int = 0

    var isPraise: Boolean = false

    @JvmField
    var level: Int = 0

    var praiseNum: Int = 0

    var questionNum: Int = 0

    var todayGoldNum: Int = 0

    @JvmField
    var totalGoldNum: Int = 0

    @JvmField
    var userAvatar: String? = null

    @JvmField
    var userId: String? = null

    @JvmField
    var userName: String? = null
}
