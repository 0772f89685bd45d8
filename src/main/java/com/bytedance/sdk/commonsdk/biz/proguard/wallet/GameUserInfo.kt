/*
 * Holds one player's gold, energy, level and activation totals as a Serializable bean; its numbers
 * start at zero and its strings at null until filled.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wallet

import java.io.Serializable

class GameUserInfo : Serializable {
    var createTime: Long = 0

    @JvmField
    var currentGold: Int = 0

    var energyNum: Int = 0

    var goldList: String? = null

    var id: Int = 0

    var level: Int = 0

    var maxEnergy: Int = 0

    @JvmField
    var totalGoldNum: Int = 0

    var totalActivation: Int = 0

    @JvmField
    var todayGoldNum: Int = 0

    @JvmField
    var todayActivation: Int = 0

    var userId: String? = null

    var userName: String? = null

    companion object {
        /**
         * A fixed value keeps earlier serialized streams readable after fields change; a different
         * value makes them fail with InvalidClassException.
         */
        private const val serialVersionUID = -6584785135443319252L
    }
}
