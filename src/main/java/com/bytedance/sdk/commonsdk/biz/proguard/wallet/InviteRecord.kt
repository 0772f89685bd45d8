/*
 * Holds one invite row: who invited, the reward gold and people counts, and whether the reward was
 * taken, for a multi-type list.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wallet

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class InviteRecord : Serializable, MultiItemEntity {
    /**
     * Always 0, so every invite row shares one view type regardless of type.
     */
    override val itemType: Int
        get() {
            return 0
        }

    @JvmField
    var invitePeople: Int = 0

    var inviteUserId: String? = null

    @JvmField
    var isGetReward: Int = 0

    @JvmField
    var rewardGold: Int = 0

    @JvmField
    var rewardPeople: Int = 0

    @JvmField
    var userAvatar: String? = null

    @JvmField
    var totalGold: Int = 0

    @JvmField
    var userName: String? = null

    var userId: String? = null

    var type: Int = 0
}
