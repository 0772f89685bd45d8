/*
 * Wraps a single suggestion text that defaults to empty.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wallet

import java.io.Serializable

class Suggestion : Serializable {
    @JvmField
    var suggestion: String = ""
}
