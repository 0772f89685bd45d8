/*
 * Holds one gold bill entry (amount, time, title, type) for a multi-type list.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wallet

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class GoldBillRecord : Serializable, MultiItemEntity {
    /**
     * Always 0, so every record uses the same view type whatever its type field holds.
     */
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
