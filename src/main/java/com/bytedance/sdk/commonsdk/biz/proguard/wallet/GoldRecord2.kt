package com.bytedance.sdk.commonsdk.biz.proguard.wallet

import com.bytedance.sdk.commonsdk.biz.proguard.entity.ItemTypeEntity
import java.io.Serializable

/**
 * Without a serialVersionUID, changing the fields breaks deserializing earlier copies.
 */
class GoldRecord2 : Serializable, ItemTypeEntity {
    override val itemType: Int
        get() {
            return 0
        }

    @JvmField
    var gold: Int = 0

    @JvmField
    var time: Long = 0

    @JvmField
    var title: String? = null

    var type: Int = 0
}
