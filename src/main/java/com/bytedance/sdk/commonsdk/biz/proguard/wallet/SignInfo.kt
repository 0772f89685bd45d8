/*
 * Carries sign-in state: a signed flag, the days signed, the sign gold and a nullable list of coin
 * amounts.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wallet

import java.io.Serializable

class SignInfo : Serializable {
    @JvmField
    var coins: List<Int>? = null

    @JvmField
    var isSigned: Boolean = false

    var signGold: Int = 0

    @JvmField
    var signDays: Int = 1
}
