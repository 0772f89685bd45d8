/*
 * Serializable list entry with public fields for a menu row's text, counts, unit, route and
 * status; it always reports item type 0.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wallet

import com.bytedance.sdk.commonsdk.biz.proguard.entity.ListItem
import java.io.Serializable

class MenuItem : Serializable, ListItem {
    @JvmField
    var isCash: Boolean = false

    @JvmField
    var id = 0

    @JvmField
    var label: String? = null

    /**
     * 标题
     */
    @JvmField
    var title: String = ""

    /**
     * 副标题
     */
    @JvmField
    var subTitle: String = ""

    @JvmField
    var totalCount = 0

    /**
     * 余额单位
     */
    @JvmField
    var coinUnit: String? = null

    @JvmField
    var route: String? = null

    /**
     * Starts at -1 rather than 0, so an unset status differs from an explicit zero.
     */
    @JvmField
    var status = -1

    @JvmField
    var goText: String? = null

    @JvmField
    var copy: String? = null

    override fun getItemType(): Int = 0
}
