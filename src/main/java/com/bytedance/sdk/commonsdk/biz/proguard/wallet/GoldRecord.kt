/*
 * Serializable list entry holding a name, gold amount, date as a Long and a type, always reporting
 * view type 0.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wallet

import com.bytedance.sdk.commonsdk.biz.proguard.entity.ListItem
import java.io.Serializable

class GoldRecord : Serializable, ListItem {
    @JvmField
    var name: String? = null

    @JvmField
    var gold = 0

    @JvmField
    var date: Long = 0

    var type = 0

    override fun getItemType(): Int {
        return 0
    }
}
