// Stand-in for the DP content SDK's host holder (not served): the content server address, unset unless a caller
// sets one (the URL table then falls back to its default host).
package com.bytedance.sdk.dp.proguard.settings

object ConfigHolder {
    var baseUrl: String? = null
}
