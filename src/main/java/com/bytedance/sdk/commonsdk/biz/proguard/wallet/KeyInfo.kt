/*
 * Bundles an index with three key strings, each defaulting to empty rather than null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wallet

import java.io.Serializable

class KeyInfo : Serializable {
    @JvmField
    var index: Int = 0

    @JvmField
    var key: String = ""

    @JvmField
    var randomKey: String = ""

    @JvmField
    var simpleKey: String = ""
}
