// Stand-in for the DP content SDK's parsed results (not served).
package com.bytedance.sdk.dp.proguard.result

class RefreshTipResult {
    var count: Int = 0
    var tip: String? = null
}

class UserBlockResult {
    @JvmField var create: Boolean = false
    @JvmField var block: Boolean = false
    @JvmField var description: String? = null
    @JvmField var userId: String? = null
}
