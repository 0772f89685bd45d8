// Stand-in for the DP content SDK's news detail listener (not served).
package com.bytedance.sdk.dp.proguard.detail;

public interface DetailListener {
}
