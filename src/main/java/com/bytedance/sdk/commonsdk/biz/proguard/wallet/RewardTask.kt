/*
 * Describes one reward task with its gold and activation payout, rule text, label and unlock data,
 * for a multi-type list.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wallet

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class RewardTask : MultiItemEntity, Serializable {
    override val itemType: Int
        get() {
            return 0
        }

    @JvmField
    var activation: Int = 0

    @JvmField
    var gold: Int = 0

    var id: String? = null

    @JvmField
    var rule: String? = null

    @JvmField
    var label: String = ""

    /**
     * Defaults to 1 rather than 0.
     */
    var count: Int = 1

    /**
     * Starts unlocked (true) until a value is assigned.
     */
    @JvmField
    var isUnlock: Boolean = true

    @JvmField
    var taskId: String = ""

    @JvmField
    var unlockScheme: String = ""
}
